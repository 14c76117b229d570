/*
 * Walks the private folder lock and the app lock through their PIN and pattern screens. State
 * moves between steps through AppUtils preferences: a test either stores a PIN, locker type and
 * forgot answer up front, or sets them through the forms and reads the keys back. Robolectric only
 * records the VaultLockerActivity and AppLockerActivity starts, so tests take the recorded intent
 * and build each activity themselves. Digits are typed by clicking keypad views, and patterns are
 * drawn as touch events on a laid-out PatternLockView, with AppHost.idle after each entry.
 */
package com.syneza.newgalleryapp

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.FormBinding
import app.binding.GalleryBinding
import app.binding.PatternLockFormBinding
import app.filemove.AppUtils
import com.itsxtt.patternlock.PatternLockView
import com.syneza.newgalleryapp.ui.AppLockerActivity
import com.syneza.newgalleryapp.ui.VaultLockerActivity
import com.syneza.newgalleryapp.ui.bottomsheetfragments.ForgotFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.AppLockerPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockFolderFilesFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.LockerBottomSheetFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewMainFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.NewPinFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.PatternFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.SettingFragment
import com.syneza.newgalleryapp.ui.navigation_fragments.tabs.NewPicturesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The private folder's PIN or pattern, and the app lock. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScannerShadow::class])
class LockTest {
    /**
     * Each test starts from an installed media folder with media access granted; nothing launches
     * until a test calls AppHost.launch.
     */
    @Before fun host() { AppHost.install(AppHost.mediaFolder()); AppHost.grantMedia() }
    @After fun reset() = AppHost.reset()

    /**
     * Returns every match rather than one, so tests can assert that a fragment is absent or use
     * last() when a sheet is opened again.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): List<F> =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>()

    private fun FormBinding.enter(pin: String) {
        // Each digit picks its key by subtracting '0': for 2580, '2' - '0' = 2 gives textView2,
        // then textView5, textView8 and textView0; a non-digit gives an index outside 0..9 and
        // throws.
        pin.forEach { listOf(textView0, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9)[it - '0'].performClick() }
        AppHost.idle(1)
    }

    /** The user taps "Forgot" on the PIN screen [pin] and answers the security question with [text]. */
    private fun FragmentActivity.answerForgot(pin: FormBinding, text: String) {
        pin.textViewForgot.performClick(); AppHost.idle(1)
        // The cast fails the test if no fragment was added under the tag ForgotFragment.
        val forgot = supportFragmentManager.findFragmentByTag("ForgotFragment") as ForgotFragment
        forgot.binding.etYouAnswer.setText(text)
        // Done checks the answer: a wrong one leaves the old PIN in force, the right one lets the
        // next entries set a new PIN.
        forgot.binding.tvDone.performClick(); AppHost.idle(1)
    }

    /** The user opens "Private folder" from the main screen's overflow menu. */
    private fun openVault(main: FragmentActivity): FragmentActivity {
        val pictures = main.shown<NewPicturesFragment>().single()
        // The overflow button shows the menu whose privateLayout row starts VaultLockerActivity.
        pictures.binding.ivMoreAction.performClick()
        pictures.privateLayout.performClick()
        // Robolectric records startActivity without running it, so the recorded intent is checked
        // and the activity built here with setup(), which takes it to resumed.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VaultLockerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VaultLockerActivity::class.java, intent).setup().get().also { AppHost.idle(1) }
    }

    /** First use sets PIN 1234 with an answer and opens the files; the next visit refuses 1111 and opens on 1234. */
    @Test
    fun privateFolderSetsUpAPinThenAsksForIt() {
        // main stays open across both visits; each visit builds a fresh VaultLockerActivity from
        // its intent.
        val main = AppHost.launch().get() as FragmentActivity
        var vault = openVault(main)
        var pin = vault.shown<NewPinFragment>().single().binding as FormBinding
        // The PIN goes in twice, the second time to confirm, and searchInput takes the security
        // answer before Done.
        pin.enter("1234"); pin.enter("1234")
        pin.searchInput.setText("Rex")
        pin.buttonDone.performClick(); AppHost.idle(1)
        assertEquals(1, vault.shown<LockFolderFilesFragment>().size)
        // Finishing the vault ends this visit, so the second openVault must ask for the stored PIN
        // rather than offer setup.
        vault.finish()

        vault = openVault(main)
        pin = vault.shown<NewPinFragment>().single().binding as FormBinding
        // 1111 is not the stored PIN, so no LockFolderFilesFragment is added and the form waits
        // for another entry.
        pin.enter("1111")
        assertTrue(vault.shown<LockFolderFilesFragment>().isEmpty())
        AppHost.idle(1)
        pin.enter("1234")
        assertEquals(1, vault.shown<LockFolderFilesFragment>().size)
    }

    /** With a PIN and answer stored, "forgot" refuses a wrong answer; the right one lets the user set a new PIN. */
    @Test
    fun forgotWithTheRightAnswerSetsANewPin() {
        // Stores the PIN, the locker type VAULT_PIN and the forgot answer directly, so the vault
        // opens on the PIN form rather than setup.
        AppUtils.putString(AppHost.app, "1234", "key_vault_lock_pin")
        AppUtils.putString(AppHost.app, "VAULT_PIN", "key_vault_locker_type")
        AppUtils.putString(AppHost.app, "Rex", "key_forgot_answer")
        val vault = openVault(AppHost.launch().get() as FragmentActivity)
        val pin = vault.shown<NewPinFragment>().single().binding as FormBinding
        // Max is the wrong answer, so 5678 is still checked against 1234 and refused.
        vault.answerForgot(pin, "Max")
        pin.enter("5678")
        assertTrue(vault.shown<LockFolderFilesFragment>().isEmpty())
        vault.answerForgot(pin, "Rex")
        // After the right answer 5678 goes in twice to set and confirm it; the files open and
        // key_vault_lock_pin holds 5678.
        pin.enter("5678"); pin.enter("5678")
        assertEquals(1, vault.shown<LockFolderFilesFragment>().size)
        assertEquals("5678", AppUtils.getString(AppHost.app, "key_vault_lock_pin"))
    }

    /** Draws [cells] (0..8, row by row) on the pattern grid as a finger does. */
    private fun PatternLockView.draw(vararg cells: Int) {
        // Laid out at 300 by 300, each of the nine cells is 100 pixels square, with its centre at
        // 50 + 100 × column, 50 + 100 × row.
        measure(300, 300); layout(0, 0, 300, 300)
        val t = SystemClock.uptimeMillis()
        // Cell c has column c % 3 and row c / 3, so cell 5 is at x 250, y 150; the first cell is
        // ACTION_DOWN and the rest ACTION_MOVE, all with down and event time t.
        cells.forEachIndexed { i, c ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f + 100 * (c % 3), 50f + 100 * (c / 3), 0))
        }
        // Lifting the finger at the last cell finishes the drawn pattern.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50f + 100 * (cells.last() % 3), 50f + 100 * (cells.last() / 3), 0))
        AppHost.idle(1)
    }

    /** First use switched to a pattern: drawn twice with an answer, it opens; the next visit refuses another pattern. */
    @Test
    fun privateFolderSwitchedToAPatternSetsItThenAsksForIt() {
        val main = AppHost.launch().get() as FragmentActivity
        var vault = openVault(main) as VaultLockerActivity
        // llSwitch changes the vault's form from PIN to PatternFragment before anything is stored.
        vault.binding.llSwitch.performClick(); AppHost.idle(1)
        var pattern = vault.shown<PatternFragment>().single().binding as PatternLockFormBinding
        // Cells 0, 1, 2, 5 run along the top row, then down to the middle right; drawn twice to
        // set and confirm.
        pattern.patternLock.draw(0, 1, 2, 5); pattern.patternLock.draw(0, 1, 2, 5)
        pattern.editTextAnswer.setText("Rex")
        pattern.buttonDone.performClick(); AppHost.idle(1)
        assertEquals(1, vault.shown<LockFolderFilesFragment>().size)
        vault.finish()

        vault = openVault(main) as VaultLockerActivity
        pattern = vault.shown<PatternFragment>().single().binding as PatternLockFormBinding
        // 0, 3, 6, 7 runs down the left column then right along the bottom, which is not the
        // stored pattern and is refused.
        pattern.patternLock.draw(0, 3, 6, 7)
        assertTrue(vault.shown<LockFolderFilesFragment>().isEmpty())
        pattern.patternLock.draw(0, 1, 2, 5)
        assertEquals(1, vault.shown<LockFolderFilesFragment>().size)
    }

    /** A stored app-lock PIN: the start opens AppLockerActivity before the main screen; 0000 is refused, 2580 unlocks. */
    @Test
    fun appLockAsksForThePinAtStart() {
        // A stored app-lock PIN with type PIN makes the main activity start AppLockerActivity on
        // launch.
        AppUtils.putString(AppHost.app, "2580", "key_app_lock_pin")
        AppUtils.putString(AppHost.app, "PIN", "key_app_locker_type")
        val main = AppHost.launch().get() as FragmentActivity
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AppLockerActivity::class.java.name, intent.component!!.className)
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, intent).setup().get().also { AppHost.idle(1) }
        val pin = locker.shown<AppLockerPinFragment>().single().binding as FormBinding
        pin.enter("0000")
        // A wrong PIN leaves the locker running; the right one finishes it, and the main activity
        // underneath shows NewMainFragment.
        assertTrue(!locker.isFinishing)
        pin.enter("2580")
        assertTrue(locker.isFinishing)
        assertEquals(1, main.shown<NewMainFragment>().size)
    }

    /** The app lock asked at start shows no switch row, so nothing on it can clear the stored PIN. */
    @Test
    fun appLockAtStartShowsNoSwitchRow() {
        AppUtils.putString(AppHost.app, "2580", "key_app_lock_pin")
        AppUtils.putString(AppHost.app, "PIN", "key_app_locker_type")
        val intent = shadowOf(AppHost.launch().get()).nextStartedActivity
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, intent).setup().get().also { AppHost.idle(1) }
        // isShown is false when the row or any of its parents is not visible.
        assertTrue(!locker.binding.llSwitch.isShown)
    }

    /** The user opens Settings from the main screen's overflow menu, then its "App locker" row. */
    private fun openAppLocker(main: FragmentActivity): LockerBottomSheetFragment {
        val pictures = main.shown<NewPicturesFragment>().single()
        (pictures.binding as GalleryBinding).ivMoreAction.performClick(); AppHost.idle(1)
        // settingLayout adds SettingFragment to the main activity, and its llAppLocker row opens
        // the locker sheet.
        pictures.settingLayout.performClick(); AppHost.idle(1)
        main.shown<SettingFragment>().single().binding.llAppLocker.performClick(); AppHost.idle(1)
        return main.shown<LockerBottomSheetFragment>().single()
    }

    /** Settings -> App locker: the switch turns the lock on, the numeric row sets PIN 2580 with an answer, which is stored. */
    @Test
    fun settingsAppLockerTurnsOnWithAPin() {
        val main = AppHost.launch().get() as FragmentActivity
        val sheet = openAppLocker(main)
        // The numeric row stays disabled until the switch turns the lock on.
        assertTrue(!sheet.binding.llLockerNumeric.isEnabled)
        sheet.binding.tvLockerSwitch.performClick(); AppHost.idle(1)
        sheet.binding.llLockerNumeric.performClick(); AppHost.idle(1)
        val pin = main.shown<AppLockerPinFragment>().single().binding as FormBinding
        pin.enter("2580"); pin.enter("2580")
        pin.searchInput.setText("Rex")
        // Done with the confirmed 2580 and the answer Rex stores the PIN and the type PIN under
        // the app-lock keys.
        pin.buttonDone.performClick(); AppHost.idle(1)
        assertEquals("2580", AppUtils.getString(AppHost.app, "key_app_lock_pin"))
        assertEquals("PIN", AppUtils.getString(AppHost.app, "key_app_locker_type"))

        // Reopening the row adds a new sheet, so last() picks it; switching off asks for the
        // current PIN, and entering 2580 clears the stored PIN to an empty string.
        main.shown<SettingFragment>().single().binding.llAppLocker.performClick(); AppHost.idle(1)
        main.shown<LockerBottomSheetFragment>().last().binding.tvLockerSwitch.performClick(); AppHost.idle(1)
        (main.shown<AppLockerPinFragment>().last().binding as FormBinding).enter("2580")
        assertEquals("", AppUtils.getString(AppHost.app, "key_app_lock_pin"))
    }

    /** Settings -> App locker -> pattern row sets the lock with a pattern; the next start asks for it and opens on it. */
    @Test
    fun settingsAppLockerWithAPatternAsksForItAtStart() {
        val main = AppHost.launch().get() as FragmentActivity
        val sheet = openAppLocker(main)
        sheet.binding.tvLockerSwitch.performClick(); AppHost.idle(1)
        sheet.binding.llLockerPattern.performClick(); AppHost.idle(1)
        val set = main.shown<AppLockerPatternFragment>().single().binding as PatternLockFormBinding
        // Cells 2, 4, 6, 7 run along the diagonal from top right to bottom left, then one step
        // right; drawn twice to set and confirm.
        set.patternLock.draw(2, 4, 6, 7); set.patternLock.draw(2, 4, 6, 7)
        set.editTextAnswer.setText("Rex")
        set.buttonDone.performClick(); AppHost.idle(1)
        assertEquals("PATTERN", AppUtils.getString(AppHost.app, "key_app_locker_type"))

        // A second launch in the same test acts as the next app start; the stored PATTERN type
        // makes it start AppLockerActivity with the pattern form.
        val next = AppHost.launch().get() as FragmentActivity
        val intent = shadowOf(next).nextStartedActivity
        assertEquals(AppLockerActivity::class.java.name, intent.component!!.className)
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, intent).setup().get().also { AppHost.idle(1) }
        val ask = locker.shown<AppLockerPatternFragment>().single().binding as PatternLockFormBinding
        // 0, 1, 2, 5 is not the app pattern and is refused; only 2, 4, 6, 7 finishes the locker.
        ask.patternLock.draw(0, 1, 2, 5)
        assertTrue(!locker.isFinishing)
        ask.patternLock.draw(2, 4, 6, 7)
        assertTrue(locker.isFinishing)
    }

    /** PINs stored for both locks: each Settings pattern row asks its PIN, sets the pattern and returns to Settings. */
    @Test
    fun settingsPatternAfterThePinCheckReturnsToSettings() {
        // Both locks start with a PIN, so each pattern row first asks for that lock's own PIN:
        // 2580 on AppLockerPinFragment, 1234 on NewPinFragment.
        AppUtils.putString(AppHost.app, "2580", "key_app_lock_pin")
        AppUtils.putString(AppHost.app, "PIN", "key_app_locker_type")
        AppUtils.putString(AppHost.app, "1234", "key_vault_lock_pin")
        AppUtils.putString(AppHost.app, "VAULT_PIN", "key_vault_locker_type")
        val main = AppHost.launch().get() as FragmentActivity
        openAppLocker(main).binding.llLockerPattern.performClick(); AppHost.idle(1)
        (main.shown<AppLockerPinFragment>().single().binding as FormBinding).enter("2580")
        val app = main.shown<AppLockerPatternFragment>().single().binding as PatternLockFormBinding
        app.patternLock.draw(2, 4, 6, 7); app.patternLock.draw(2, 4, 6, 7)
        app.editTextAnswer.setText("Rex")
        app.buttonDone.performClick(); AppHost.idle(1)
        // After Done the pattern form and the PIN check are both gone and SettingFragment is
        // resumed again.
        assertTrue(main.shown<SettingFragment>().single().isResumed && main.shown<AppLockerPinFragment>().isEmpty())
        assertEquals("PATTERN", AppUtils.getString(AppHost.app, "key_app_locker_type"))

        main.shown<SettingFragment>().single().binding.llVault.performClick(); AppHost.idle(1)
        // llVault opens another locker sheet, and last() takes the one just opened.
        main.shown<LockerBottomSheetFragment>().last().binding.llLockerPattern.performClick(); AppHost.idle(1)
        (main.shown<NewPinFragment>().single().binding as FormBinding).enter("1234")
        val vault = main.shown<PatternFragment>().single().binding as PatternLockFormBinding
        vault.patternLock.draw(0, 1, 2, 5); vault.patternLock.draw(0, 1, 2, 5)
        vault.editTextAnswer.setText("Rex")
        vault.buttonDone.performClick(); AppHost.idle(1)
        assertTrue(main.shown<SettingFragment>().single().isResumed && main.shown<NewPinFragment>().isEmpty())
        // The vault type is stored as VAULT_PATTERN, a different value from the app lock's
        // PATTERN.
        assertEquals("VAULT_PATTERN", AppUtils.getString(AppHost.app, "key_vault_locker_type"))
    }

    /** App lock PIN forgotten at start: a wrong answer keeps the lock; the right one lets the user set a new PIN. */
    @Test
    fun appLockForgotWithTheRightAnswerSetsANewPin() {
        AppUtils.putString(AppHost.app, "2580", "key_app_lock_pin")
        AppUtils.putString(AppHost.app, "PIN", "key_app_locker_type")
        // The app lock keeps its answer under key_forgot_app_locker_answer, apart from the vault's
        // key_forgot_answer.
        AppUtils.putString(AppHost.app, "Rex", "key_forgot_app_locker_answer")
        val intent = shadowOf(AppHost.launch().get()).nextStartedActivity
        val locker = Robolectric.buildActivity(AppLockerActivity::class.java, intent).setup().get().also { AppHost.idle(1) }
        val pin = locker.shown<AppLockerPinFragment>().single().binding as FormBinding
        locker.answerForgot(pin, "Max")
        // With the wrong answer Max, 1111 is checked against 2580 and the locker stays open.
        pin.enter("1111")
        assertTrue(!locker.isFinishing)
        locker.answerForgot(pin, "Rex")
        // After Rex, 1111 twice sets and confirms the new PIN; the locker finishes and
        // key_app_lock_pin holds 1111.
        pin.enter("1111"); pin.enter("1111")
        assertTrue(locker.isFinishing)
        assertEquals("1111", AppUtils.getString(AppHost.app, "key_app_lock_pin"))
    }
}
