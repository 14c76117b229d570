/*
 * These tests drive the settings, rate-us, premium, exit and notification flows through the real
 * activity under Robolectric. Each test installs a fresh host over a media folder, launches the
 * app and taps views. Tapping a view also idles the host, so fragments and sheets have settled
 * before the next lookup. Every intent that an activity started is read from Robolectric's queue
 * in the order it was launched, so a test has to read them in the same order that its taps
 * produced them. The media scanner shadow keeps scans inside the host's media store during every
 * run.
 */
package com.syneza.newgalleryapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.GalleryBinding
import app.filemove.AppUtils
import com.syneza.newgalleryapp.ui.bottomsheetfragments.RateUsFragment
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import com.syneza.newgalleryapp.ui.language.LanguageActivity
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.SettingFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ExitDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 17-20: settings (language, rate us, share, privacy), the premium dialog, back on the main screen, and the
 *  notification prompt with the update check. The ad layer (job 21) runs under every one of them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class SettingsTest {
    /**
     * Each test gets a newly installed host over the default media folder, so no state is shared
     * between tests.
     */
    @Before fun host() = AppHost.install(AppHost.mediaFolder())
    /**
     * Resets the host after each test, so preferences and static state such as
     * AppUtils.currentBottomSheet do not carry into the next test.
     */
    @After fun reset() = AppHost.reset()

    /**
     * When notifications is false, only the two media permissions are granted, so
     * POST_NOTIFICATIONS stays denied and the app shows its notification prompt at launch.
     */
    private fun start(notifications: Boolean = true): FragmentActivity {
        if (notifications) AppHost.grantMedia()
        else shadowOf(AppHost.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // launch() returns a controller, and the cast expects the launched activity to be a
        // FragmentActivity.
        return AppHost.launch().get() as FragmentActivity
    }

    /**
     * Searches the top-level fragments and one level of their child fragments. single() throws if
     * no fragment of type F matches, or if more than one does.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<F>().single()

    /**
     * The one idle step after each click lets posted work, such as sheet transactions, finish
     * before the test looks for the result.
     */
    private fun tap(view: View) { view.performClick(); AppHost.idle(1) }

    /** The overflow menu of the Pictures tab, then its Settings row. */
    private fun openSettings(activity: FragmentActivity): SettingFragment {
        // Setting up the fragment happens inside shown(), which fails unless exactly one Pictures
        // tab exists.
        val pictures = activity.shown<NewPicturesFragment>()
        tap((pictures.binding as GalleryBinding).ivMoreAction)
        tap(pictures.settingLayout)
        // The return type infers F as SettingFragment, so this fails unless the Settings row has
        // opened exactly one settings screen.
        return activity.shown()
    }

    /**
     * nextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * yields the next launch, and a call with nothing queued returns null.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun settingsShareAndPrivacyLeaveTheAppAndLanguageRestartsItInTheChosenLocale() {
        val activity = start()
        val settings = openSettings(activity)
        tap(settings.binding.tvShareApp)
        assertEquals(Intent.ACTION_SEND, started(activity).action)
        tap(settings.binding.tvPrivacy)
        assertEquals(Intent.ACTION_VIEW, started(activity).action)

        tap(settings.binding.llLanguage)
        // The language screen is built by hand from the intent that tapping the row started,
        // because Robolectric does not run started activities by itself.
        val language = Robolectric.buildActivity(LanguageActivity::class.java, started(activity)).setup().get()
        val list = language.binding.itemList
        // RecyclerView creates no view holders until it has been measured and laid out, and
        // without them findViewHolderForAdapterPosition(1) would return null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // This taps the second row of the list, and the following assertions expect that row's
        // language to be Spanish.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(language.binding.imageViewDone)
        // This reads from the language activity's own queue, because the restart is started from
        // there and not from the main activity.
        val restart = started(language)
        assertEquals(NewMainActivity::class.java.name, restart.component!!.className)
        val main = Robolectric.buildActivity(NewMainActivity::class.java, restart).setup().get()
        // The rebuilt main activity must carry the chosen locale, both in its configuration and in
        // the strings it resolves.
        assertEquals("es", main.resources.configuration.locales[0].language)
        assertEquals("Imágenes", main.getString(R.string.tv_pictures))
    }

    /** Settings -> Language: with no ad to show, the screen's ad frame is hidden. */
    @Test
    fun languageScreenHidesItsAdFrameWithNoAd() {
        val activity = start()
        tap(openSettings(activity).binding.llLanguage)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, started(activity)).setup().get()
        AppHost.idle(1)
        // isShown is false when the ad frame or any of its parents is not visible.
        assertFalse(language.binding.containerFrame.isShown)
    }

    /** The user touches star [stars] of the rate-us sheet, then its rate button. */
    private fun rate(activity: FragmentActivity, settings: SettingFragment, stars: Int): Intent {
        // The rating sheet is looked up again after this tap, and again before the rate button is
        // tapped, so each call works on whichever sheet is added at that moment.
        tap(settings.binding.tvRateUs)
        AppHost.idle(1)
        val bar = activity.supportFragmentManager.fragments.filterIsInstance<RateUsFragment>().single().binding.ratingBar
        // The bar is measured to 500 by 100 pixels, so the touch x coordinates below map to fixed
        // positions on it.
        bar.measure(500, 100); bar.layout(0, 0, 500, 100)
        // stars=3 gives x=250, the middle of the third 100-pixel fifth of the bar, and stars=5
        // gives x=450.
        val x = stars * 100f - 50f
        val now = SystemClock.uptimeMillis()
        // The DOWN and UP events at the same point form the touch that RatingBar turns into a
        // rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50f, 0))
        // The sheet must still be the only RateUsFragment when this runs, or single() throws.
        tap(activity.supportFragmentManager.fragments.filterIsInstance<RateUsFragment>().single().binding.llRateUs)
        return started(activity)
    }

    @Test
    fun rateUsMailsBelowFiveStarsAndOpensTheStoreAtFive() {
        // Both rate calls reuse one settings screen. Each call reads a fresh intent from the
        // queue, so the mail intent is consumed before the store intent is read.
        val activity = start()
        val settings = openSettings(activity)
        val mail = rate(activity, settings, 3)
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // Below five stars the app launches a chooser, and the SENDTO intent sits inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, (mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        val store = rate(activity, settings, 5)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("play.google.com"))
    }

    /**
     * A returning user: once the start's rate-us timer (31 s) has run, a click that opens a sheet shows that sheet
     * alone, and two clicks that open none leave one rate-us sheet.
     */
    @Test
    fun clicksAfterTheRateUsTimerShowOneSheet() {
        // Setting this flag before launch is how the test sets up the returning-user case that its
        // description names.
        AppUtils.putBoolean(AppHost.app, "key_is_first_time", true)
        val activity = start()
        // Idling 30 here and 1 more in the filter tap adds up to 31, the timer length given above,
        // before the filter sheet is requested.
        AppHost.idle(30)
        tap((activity.shown<NewPicturesFragment>().binding as GalleryBinding).ivFilter)
        // currentBottomSheet is expected to hold the sheet the filter tap opened, and !! fails the
        // test if it is null.
        val filter = AppUtils.currentBottomSheet!!
        assertTrue(filter.isAdded && filter !is RateUsFragment)
        // Once the timer has run, the rate-us sheet must not appear alongside a sheet the user
        // asked for.
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<RateUsFragment>().size)
        filter.dismiss(); AppHost.idle(1)
        val settings = openSettings(activity)
        // Sharing opens no sheet, so these two taps are the two clicks that open none.
        tap(settings.binding.tvShareApp)
        tap(settings.binding.tvShareApp)
        // Two such clicks must add no more than one rate-us sheet.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<RateUsFragment>().size)
    }

    @Test
    fun premiumShowsTheDefaultPriceAndBuyLeavesTheUserUnpaid() {
        val activity = start()
        // Tapping the Pictures tab's background image opens the premium dialog, which shown() then
        // requires to be the only one.
        tap((activity.shown<NewPicturesFragment>().binding as GalleryBinding).backgroundImage)
        val premium = activity.shown<PremiumDialogFragment>()
        // With no price loaded, the price text is expected to contain "--".
        assertTrue(premium.binding.priceText.text.contains("--"))
        tap(premium.binding.buyButton)
        // The buy button is expected to end with the app's no-purchase toast.
        assertEquals(activity.getString(R.string.no_purchase_issue), ShadowToast.getTextOfLatestToast())
        // assertNotEquals(true, …) passes when premiumStatus is either null or false, so the test
        // allows an unset status.
        assertNotEquals(true, (activity as NewMainActivity).getMainViewModel().premiumStatus.value)
        // A failed purchase must leave ads unblocked.
        assertFalse(AppUtils.isAdBlocked(activity))
    }

    @Test
    fun backOnTheMainScreenAsksInTheExitSheetThenCloses() {
        val activity = start()
        activity.shown<NewMainFragment>()
        // Back is sent through the dispatcher, so the callbacks the activity registered decide
        // what happens.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle(1)
        // The first back press must not close the activity. It only opens the exit sheet.
        assertFalse(activity.isFinishing)
        // The exit sheet is looked up by tag, and the cast fails if that tag holds some other
        // fragment or none.
        val exit = activity.supportFragmentManager.findFragmentByTag("ExitDialogFragment") as ExitDialogFragment
        tap(exit.binding.btnDone)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationPromptComesOnceThenTheUpdateCheckFailsAndTheScreenGoesOn() {
        // Because POST_NOTIFICATIONS is left denied, the prompt is the latest dialog right after
        // launch.
        val activity = start(notifications = false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The view is looked up by a raw numeric id, and tapping it must lead to the single
        // POST_NOTIFICATIONS request that the next line asserts.
        tap(dialog.findViewById(2131362982))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // The permission is granted in the shadow first, so later checkSelfPermission calls agree
        // with the result delivered below.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // 0 is PackageManager.PERMISSION_GRANTED, so the activity receives the request as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        AppHost.idle(2)
        // After two idle steps, the failed update check must leave the main fragment resumed and
        // not block it.
        assertTrue(activity.shown<NewMainFragment>().isResumed)
    }

    /** The notification prompt's Terms link opens the terms page, its Privacy link the privacy page. */
    @Test
    fun notificationPromptTermsOpensTheTermsPage() {
        val activity = start(notifications = false)
        val dialog = ShadowDialog.getLatestDialog()
        // Both links are tapped on the same dialog, and each started intent is read right after
        // its own tap.
        tap(dialog.findViewById(R.id.tv_terms))
        assertEquals("https://vendor.example/terms-conditions/", started(activity).dataString)
        tap(dialog.findViewById(R.id.tv_privacy))
        assertEquals("https://policy.example/privacy/", started(activity).dataString)
    }
}
