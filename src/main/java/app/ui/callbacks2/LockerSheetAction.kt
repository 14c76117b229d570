/*
 * Handles a tap on one of the locker bottom sheet's rows, picked by actionType. The four keypad
 * actions log an analytics event, dismiss the sheet and post a ReplaceFragmentModel to the view
 * model's replaceFragment, naming a PIN or pattern screen by its type. Which screen is named
 * depends on the fragment's noPin and noPattern flags. The two on/off actions flip the fragment's
 * lock flag, restyle the toggle and the option rows, and, when turning a lock off, ask for the one
 * credential that exists. Vault actions read the vault flags and app-lock actions read the app
 * flags.
 */
package app.ui.callbacks2

import analytics.Analytics
import app.filemove.AnalyticsEvent
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.model.ReplaceFragmentModel
import com.syneza.newgalleryapp.ui.navigation_fragments.LockerBottomSheetFragment

/**
 * Is a no-argument function object, so it can be passed wherever a () -> Unit action is expected.
 * Each invoke reads the fragment's flags at tap time, not when the action was built.
 */
class LockerSheetAction(val fragment: LockerBottomSheetFragment, val actionType: Int) : () -> Unit {
    /**
     * ActionTypes:
     * 0   -->         VAULT NUMERIC KEYPAD
     * 1   -->         VAULT PATTERN KEYPAD
     * 2   -->         VAULT ON OFF
     * 3   -->         APP LOCK NUMERIC KEYPAD
     * 4   -->         APP LOCK PATTERN KEYPAD
     * 5   -->         APP LOCK ON OFF
     */

    override fun invoke() {
        // Values 0 to 4 match exactly; 5 and any other value fall to the else branch, the app-lock
        // on/off toggle.
        when(this.actionType){
            // Vault numeric keypad: the PIN screen is chosen unless a pattern exists and no PIN
            // does.
            0->{
                // Analytics is skipped when the fragment has no context, but the dismiss and the
                // navigation still run.
                fragment.context?.let { context ->
                    Analytics.logEvent(
                        context,
                        AnalyticsEvent.VAULT_LOCKER_ON_NUMERIC_PRESS
                    )
                }
                // The sheet is dismissed before the model is posted, and whatever the flags, one
                // of the three branches below always posts a model.
                fragment.dismiss()
                // No PIN but a pattern: with noVaultPin=true and noVaultPattern=false,
                // PatternFragment is posted with forSecurity=true, not the PIN screen the row
                // names.
                if (fragment.noVaultPin && !fragment.noVaultPattern) {
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "PatternFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true,
                            forSecurity = true
                        )
                    )
                } else if (!fragment.noVaultPin && fragment.noVaultPattern){
                    // A PIN but no pattern: the PIN setup screen, without forSecurity.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "PinFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
                else{
                    // Both credentials set or neither set: the same PinFragment model as the
                    // branch above.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "PinFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
            }
            // Vault pattern keypad mirrors case 0 with the roles swapped: the pattern screen is
            // chosen unless a PIN exists and no pattern does.
            1->{
                fragment.context?.let { context ->
                    Analytics.logEvent(
                        context,
                        AnalyticsEvent.VAULT_LOCKER_ON_PATTERN_PRESS
                    )
                }
                fragment.dismiss()


                // Only a PIN: with noVaultPin=false and noVaultPattern=true, PinFragment is posted
                // with forSecurity=true.
                if (!fragment.noVaultPin && fragment.noVaultPattern) {
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "PinFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true,
                            forSecurity = true
                        )
                    )
                }
                else if (fragment.noVaultPin && !fragment.noVaultPattern){
                    // Only a pattern: the pattern setup screen, without forSecurity.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "PatternFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
                else{
                    // Both credentials set or neither set: the same PatternFragment model as the
                    // branch above.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "PatternFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
            }
            2->{
                // The flag is flipped first, so the branch below tests the new state; true means
                // the user has just turned the vault lock on.
                fragment.vaultLockEnabled = fragment.vaultLockEnabled.not()
                if (fragment.vaultLockEnabled) {
                    fragment.context?.let { context ->
                        Analytics.logEvent(
                            context,
                            AnalyticsEvent.VAULT_LOCKER_ON_PRESS
                        )
                    }
                    // The end drawable shows the switch position and the start drawable stays the
                    // lock icon; the zeros leave top and bottom empty.
                    fragment.binding.selectionBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.baseline_lock_24,
                        0,
                        R.drawable.toggle_on,
                        0
                    )
                    // Full opacity and enabled rows make the keypad choices usable again.
                    fragment.binding.emptyLayout.alpha = 1f
                    fragment.binding.containerLayout.alpha = 1f
                    fragment.binding.emptyLayout.isEnabled = true
                    fragment.binding.containerLayout.isEnabled = true

                }
                else {
                    // Analytics for turning off is likewise skipped without a context, and the
                    // restyling below still runs.
                    fragment.context?.let { context ->
                        Analytics.logEvent(
                            context,
                            AnalyticsEvent.VAULT_LOCKER_OFF_PRESS
                        )
                    }
                    fragment.binding.selectionBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.baseline_lock_24,
                        0,
                        R.drawable.toggle_off,
                        0
                    )
                    // Half opacity and disabled rows mark the keypad choices as unavailable while
                    // the lock is off.
                    fragment.binding.emptyLayout.alpha = 0.5f
                    fragment.binding.containerLayout.alpha = 0.5f
                    fragment.binding.emptyLayout.isEnabled = false
                    fragment.binding.containerLayout.isEnabled = false
                    // Turning off asks for the single existing credential, with isLockOff=true and
                    // isSetupLock=false. For example, noVaultPin=true and noVaultPattern=false
                    // routes to PatternFragment.
                    if (fragment.noVaultPin && !fragment.noVaultPattern) {
                        fragment.viewModel.replaceFragment.value = (
                            ReplaceFragmentModel(
                                isReplace = true,
                                type = "PatternFragment",
                                isSetupLock = false,
                                forSecurity = false,
                                isVaultFragmentFromSetting = true,
                                isLockOff = true
                            )
                        )
                        // The sheet is dismissed only when a screen is posted. With both
                        // credentials or neither set, nothing is posted, and the sheet stays open
                        // with the toggle already showing off.
                        fragment.dismiss()
                    } else if (!fragment.noVaultPin && fragment.noVaultPattern) {
                        // Only a PIN exists: PinFragment with isLockOff.
                        fragment.viewModel.replaceFragment.value = (
                            ReplaceFragmentModel(
                                isReplace = true,
                                type = "PinFragment",
                                isSetupLock = false,
                                forSecurity = false,
                                isVaultFragmentFromSetting = true,
                                isLockOff = true
                            )
                        )
                        fragment.dismiss()
                    }
                }
            }
            // App-lock numeric keypad: the same choice as case 0, using the app flags and the
            // AppLocker screen types.
            3->{
                fragment.context?.let { context ->
                    Analytics.logEvent(
                        context,
                        AnalyticsEvent.APP_LOCKER_ON_NUMERIC_PRESS
                    )
                }
                // The sheet is dismissed before the model is posted, as in the vault keypad cases.
                fragment.dismiss()
                // No PIN but a pattern: with noAppPin=true and noAppPattern=false,
                // AppLockerPatternFragment is posted with forSecurity=true. The app-lock models
                // also carry isVaultFragmentFromSetting=true.
                if (fragment.noAppPin && !fragment.noAppPattern) {
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "AppLockerPatternFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true,
                            forSecurity = true
                        )
                    )
                } else if (!fragment.noAppPin && fragment.noAppPattern){
                    // A PIN but no pattern: the app-lock PIN setup screen, without forSecurity.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "AppLockerPinFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
                else{
                    // Both credentials set or neither set: the same AppLockerPinFragment model as
                    // the branch above.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "AppLockerPinFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
            }
            // App-lock pattern keypad: the app counterpart of case 1, choosing the pattern screen
            // unless a PIN exists and no pattern does.
            4->{
                fragment.context?.let { context ->
                    Analytics.logEvent(
                        context,
                        AnalyticsEvent.APP_LOCKER_ON_PATTERN_PRESS
                    )
                }
                fragment.dismiss()

                // Only a PIN: with noAppPin=false and noAppPattern=true, AppLockerPinFragment is
                // posted with forSecurity=true.
                if (!fragment.noAppPin && fragment.noAppPattern) {
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "AppLockerPinFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true,
                            forSecurity = true
                        )
                    )
                } else if (fragment.noAppPin && !fragment.noAppPattern){
                    // Only a pattern: the app-lock pattern setup screen, without forSecurity.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "AppLockerPatternFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
                else{
                    // Both credentials set or neither set: the same AppLockerPatternFragment model
                    // as the branch above.
                    fragment.viewModel.replaceFragment.value = (
                        ReplaceFragmentModel(
                            isReplace = true,
                            type = "AppLockerPatternFragment",
                            isSetupLock = true,
                            isVaultFragmentFromSetting = true
                        )
                    )
                }
            }
            else->{
                // Flips appLockEnabled; as in case 2, the new value decides the branch, so true
                // means the user has just turned app lock on.
                fragment.appLockEnabled = fragment.appLockEnabled.not()
                if (fragment.appLockEnabled) {
                    fragment.context?.let { context ->
                        Analytics.logEvent(
                            context,
                            AnalyticsEvent.APP_LOCKER_ON_PRESS
                        )
                    }
                    // The same toggle and row styling as the vault switch, applied to the same
                    // binding views.
                    fragment.binding.selectionBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.baseline_lock_24, 0, R.drawable.toggle_on, 0
                    )
                    fragment.binding.emptyLayout.alpha = 1f
                    fragment.binding.containerLayout.alpha = 1f
                    fragment.binding.emptyLayout.isEnabled = true
                    fragment.binding.containerLayout.isEnabled = true
                }
                else {
                    // No context means no analytics event, but the switch still turns off.
                    fragment.context?.let { context ->
                        Analytics.logEvent(
                            context,
                            AnalyticsEvent.APP_LOCKER_OFF_PRESS
                        )
                    }
                    fragment.binding.selectionBar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.baseline_lock_24, 0, R.drawable.toggle_off, 0
                    )
                    // Half opacity and disabled rows mark the app-lock keypad choices as
                    // unavailable.
                    fragment.binding.emptyLayout.alpha = 0.5f
                    fragment.binding.containerLayout.alpha = 0.5f
                    fragment.binding.emptyLayout.isEnabled = false
                    fragment.binding.containerLayout.isEnabled = false

                    // Turning app lock off asks for the single existing credential with
                    // isLockOff=true. For example, noAppPin=true and noAppPattern=false routes to
                    // AppLockerPatternFragment.
                    if (fragment.noAppPin && !fragment.noAppPattern) {
                        fragment.viewModel.replaceFragment.value = (
                            ReplaceFragmentModel(
                                isReplace = true,
                                type = "AppLockerPatternFragment",
                                isSetupLock = false,
                                forSecurity = false,
                                isVaultFragmentFromSetting = true,
                                isLockOff = true
                            )
                        )
                        // Dismissal happens only here and in the PIN branch. With both credentials
                        // or neither set, the sheet stays open with the switch already off.
                        fragment.dismiss()
                    } else if (!fragment.noAppPin && fragment.noAppPattern) {
                        // Only a PIN exists: AppLockerPinFragment with isLockOff.
                        fragment.viewModel.replaceFragment.value = (
                            ReplaceFragmentModel(
                                isReplace = true,
                                type = "AppLockerPinFragment",
                                isSetupLock = false,
                                forSecurity = false,
                                isVaultFragmentFromSetting = true,
                                isLockOff = true
                            )
                        )
                        fragment.dismiss()
                    }
                }
            }
        }
    }
}
