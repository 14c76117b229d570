/*
 * These tests cover the app's cold start up to the media permission panel, and what each answer to
 * the system permission request leads to. Every test installs a fresh host over a media folder and
 * launches the activity from the manifest, which lands on the permission panel. A click on "Allow
 * access" queues a permission request in Robolectric, and answerPermissionDialog delivers it back
 * with results taken from whatever the test granted. That step also works as a plain deny when
 * nothing was granted. The tests then inspect fragments, bindings and started intents to see which
 * screen the answer produced.
 */
package com.syneza.newgalleryapp

import android.app.Activity
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.GalleryBinding
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ManagePermissionFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.PermissionDescriptionFragment
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 1 and 2: the start from the manifest, and the media permission gate to the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class StartTest {
    /**
     * Each test starts from a newly installed host. No media permission is granted, so the launch
     * shows the permission panel.
     */
    @Before fun host() = AppHost.install(AppHost.mediaFolder())
    @After fun reset() = AppHost.reset()

    /**
     * The panel counts as shown only when its visibility is exactly VISIBLE, so both INVISIBLE and
     * GONE count as hidden.
     */
    private fun NewMainActivity.panelShown() = binding.clPermission.visibility == View.VISIBLE

    /** The user answers the system's permission dialog that "Allow access" opened: [grant] is the user's choice. */
    private fun answerPermissionDialog(activity: Activity, grant: () -> Unit = {}) {
        // lastRequestedPermission is the request the activity made most recently, which here is
        // the one the "Allow access" click produced.
        val request = shadowOf(activity).lastRequestedPermission
        // If the click requested nothing, the test fails here with this message and does not go on
        // with a null request.
        assertNotNull("Allow access asks for the media permissions", request)
        // The default empty lambda grants nothing, so the answer becomes a deny.
        grant()
        // The results come from the actual permission state after grant(), so a partial grant is
        // delivered as a mix of granted and denied entries.
        val results = request.requestedPermissions.map { activity.checkSelfPermission(it) }.toIntArray()
        // The results go back through onRequestPermissionsResult with the original request code,
        // the same way the system would deliver the dialog's answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        // The two idle steps let the activity swap the panel for the main screen before the test
        // checks.
        AppHost.idle(2)
    }

    @Test
    fun startsFromTheManifestToThePermissionPanel() {
        val activity = AppHost.launch().get() as NewMainActivity
        assertTrue(AppHost.app is MyApplication)
        assertTrue(activity.panelShown())
        // AppHost.texts is expected to gather the visible strings under the given view, and "Allow
        // access" must be among them.
        assertTrue(AppHost.texts(activity.window.decorView).contains("Allow access"))
    }

    @Test
    fun allowAccessOpensTheMainScreenOnlyWhenGranted() {
        val activity = AppHost.launch().get() as NewMainActivity
        activity.binding.tvAllowAccess.performClick()
        // The user denies on the first try, and the request is answered without granting anything.
        answerPermissionDialog(activity)
        assertTrue("denied: the panel stays", activity.panelShown())

        activity.binding.tvAllowAccess.performClick()
        // The second click makes a new request, and granting the media permissions before it is
        // answered turns it into an allow.
        answerPermissionDialog(activity, AppHost::grantMedia)
        val main = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NewMainFragment>()
        assertEquals(1, main.size)
        // The main screen's pager is expected to hold two pages.
        assertEquals(2, main[0].binding.viewPager.adapter!!.count)
    }

    @Test
    fun selectedPhotosOpenTheMainScreenWithTheCardToManageAccess() {
        val activity = AppHost.launch().get() as NewMainActivity
        activity.binding.tvAllowAccess.performClick()
        // grantSelectedMedia stands for the partial, selected-photos answer, which must still open
        // the main screen.
        answerPermissionDialog(activity, AppHost::grantSelectedMedia)
        // The Pictures tab lives in a child fragment manager, so the search looks one level below
        // the top-level fragments.
        val pictures = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewPicturesFragment>().single()
        val binding = pictures.binding as GalleryBinding
        // With partial access, the Pictures tab shows a card for managing that access.
        assertEquals(View.VISIBLE, binding.sheetCard.visibility)
        binding.typeLabel.performClick()
        AppHost.idle(1)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ManagePermissionFragment>().single()
        sheet.requireView().findViewById<View>(R.id.tv_settings).performClick()
        // The sheet's Settings row is expected to open this app's system details screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun whyAmISeeingThisExplainsTheAccess() {
        val activity = AppHost.launch().get() as NewMainActivity
        activity.binding.tvWhySeeing.performClick()
        AppHost.idle(1)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<PermissionDescriptionFragment>().single()
        // The permission panel's "why" link must open a sheet with the explanation string.
        assertTrue(AppHost.texts(sheet.requireView()).contains(activity.getString(R.string.To_access_all_file)))
    }
}
