package com.syneza.newgalleryapp

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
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
    @Before fun host() = AppHost.install(AppHost.mediaFolder())
    @After fun reset() = AppHost.reset()

    private fun NewMainActivity.panelShown() = binding.clPermission.visibility == View.VISIBLE

    /** The user answers the system's permission dialog that "Allow access" opened. */
    private fun answerPermissionDialog(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull("Allow access asks for the media permissions", request)
        if (grant) AppHost.grantMedia()
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        AppHost.idle(2)
    }

    @Test
    fun startsFromTheManifestToThePermissionPanel() {
        val activity = AppHost.launch().get() as NewMainActivity
        assertTrue(AppHost.app is MyApplication)
        assertTrue(activity.panelShown())
        assertTrue(AppHost.texts(activity.window.decorView).contains("Allow access"))
    }

    @Test
    fun allowAccessOpensTheMainScreenOnlyWhenGranted() {
        val activity = AppHost.launch().get() as NewMainActivity
        activity.binding.tvAllowAccess.performClick()
        answerPermissionDialog(activity, grant = false)
        assertTrue("denied: the panel stays", activity.panelShown())

        activity.binding.tvAllowAccess.performClick()
        answerPermissionDialog(activity, grant = true)
        val main = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NewMainFragment>()
        assertEquals(1, main.size)
        assertEquals(2, main[0].binding.viewPager.adapter!!.count)
    }
}
