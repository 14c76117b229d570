/*
 * Runs a four-digit PIN screen for entering, setting or changing the app-lock PIN. Every keypad
 * key, clear, done, forgot and back gets its own PinLockerAction. Typed digits build up in
 * pinBuffer, a state flow that is collected for as long as the view exists. onCreate reads the
 * launch arguments into flags that choose the initial texts, the back-arrow visibility, whether a
 * banner is shown and which path handleBack takes. shakeView and showPinPrompt give visual
 * feedback and reset the prompt.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import adloader.AdDisplayManager
import adloader.AdPlacement
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import callbacks.LockerCallback
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import app.binding.FormBinding
import app.listeners.*
import app.ui.callbacks2.AppLockerFlowCollector
import app.ui.callbacks2.NoOpLambda
import app.ui.callbacks2.PinClearRunnable
import app.ui.callbacks2.PinLockerAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import Z.s_2
import app.callbacks.CallbackDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class AppLockerPinFragment : BaseFragment2<FormBinding>(R.layout.fragment_new_pin) {

    var pinLength = 0
    var attemptCount = 0
    var isFirstTime = false
    var isLocked = false
    var isModifyPin = false
    var isSetupLock = false
    var isForSecurityFragment = false
    var isVaultFromSetting = false
    var isShowing = false
    var isAppLockOff = false
    val logTag = AppLockerPinFragment::class.java.simpleName
    var pin = ""
    /**
     * Holds the digits typed so far as text. As a state flow it keeps only the latest value and
     * does not emit a value equal to the current one, so a press that leaves the buffer unchanged
     * causes no emission.
     */
    val pinBuffer = MutableStateFlow("")
    val onResultCallback = LockerCallback(this, 2)


    fun shakeView() {
        // The animation is loaded from resources on each call and runs on the bottom bar.
        val animation = AnimationUtils.loadAnimation(binding.bottomBar.context, R.anim.shake)
        binding.bottomBar.startAnimation(animation)
    }

    fun showPinPrompt(delay: Boolean) {
        // The runnable is posted on the main looper in both cases. With delay false it still runs
        // only after the current main-thread work finishes, while the prompt text below changes at
        // once.
        val clearDelay = if (delay) 500L else 0L
        val clearColorRunnable = PinClearRunnable(this, 2)
        Handler(Looper.getMainLooper()).postDelayed(clearColorRunnable, clearDelay)
        binding.textViewForgot.visibility = View.GONE
        binding.sourceText.text = getString(R.string.enter_a_4_digit_pin)
    }
    fun handleBack() {
        // During setup, back pops only when the screen was opened from settings for the vault;
        // with setup set and that flag clear, the press does nothing.
        if (isSetupLock) {
            if (isVaultFromSetting) {
                // With four entries, popping to the id of index 2 without the inclusive flag keeps
                // that entry on top and removes only those above it.
                if (fragmentManager?.backStackEntryCount == 4) {
                    val entry =
                        fragmentManager?.getBackStackEntryAt(
                            fragmentManager?.backStackEntryCount!! - 2
                        )
                    fragmentManager?.popBackStack(entry!!.id, 0)
                } else {
                    fragmentManager?.popBackStack()
                }
            }
        } else if (isAppLockOff) {
            fragmentManager?.popBackStack()
        } else {
            // Otherwise back finishes this activity and all activities below it in the task.
            requireActivity().finishAffinity()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(logTag, "onCreate: ")
        super.onCreate(savedInstanceState)
        arguments?.let {
            isModifyPin = it.getBoolean("key_app_locker_is_modify_pin", false)
            isSetupLock = it.getBoolean("key_is_setup_lock", false)
            isForSecurityFragment = it.getBoolean("key_for_Security_fragment", false)
            isVaultFromSetting = it.getBoolean("key_is_vault_fragment_from_Setting", false)
            isAppLockOff = it.getBoolean("key_app_lock_off", false)
        }
        // Added after the arguments are read. Because it is tied to the fragment's lifecycle, it
        // stops intercepting back once the fragment is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(this) { handleBack() }
    }

    companion object{
        const val DEFAULT_VALUE =  0

        // Adds a digit while the PIN is shorter than four digits.
        @JvmStatic
        fun appendDigit(fragment: AppLockerPinFragment, digit: Int) {
            val pinBuffer = fragment.pinBuffer
            // For example, a buffer of "123" and digit 7 becomes "1237"; at "1237" another press
            // leaves the value unchanged.
            if (pinBuffer.value.length != 4) pinBuffer.value = pinBuffer.value + digit
        }

        @JvmStatic
        fun hideView(view: ImageView) {
            // GONE also removes the view from layout, not just from sight.
            view.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewBack.setSafeClickListener(action = PinLockerAction(this, 6)
        )
        binding.buttonClear.setSafeClickListener(action = PinLockerAction(this, 7))
        // Keys 1 to 7 pass 8 to 14 as the second PinLockerAction argument, while keys 8, 9 and 0
        // pass 1, 2 and 3, so a key's number does not match its argument.
        binding.textView1.setSafeClickListener(action = PinLockerAction(this, 8))
        binding.textView2.setSafeClickListener(action = PinLockerAction(this, 9))
        binding.textView3.setSafeClickListener(action = PinLockerAction(this, 10))
        binding.textView4.setSafeClickListener(action = PinLockerAction(this, 11))
        binding.textView5.setSafeClickListener(action = PinLockerAction(this, 12))
        binding.textView6.setSafeClickListener(action = PinLockerAction(this, 13))
        binding.textView7.setSafeClickListener(action = PinLockerAction(this, 14))
        binding.textView8.setSafeClickListener(action = PinLockerAction(this, 1))
        binding.textView9.setSafeClickListener(action = PinLockerAction(this, 2))
        binding.textView0.setSafeClickListener(action = PinLockerAction(this, 3))
        // Scoped to the fragment's view, so collection lasts until the view is
        // destroyed. Each new value cancels any unfinished handling of the previous one.
        viewLifecycleOwner.lifecycleScope.launch {
            AppLockerFlowCollector(this@AppLockerPinFragment).collectPin()
        }
        binding.textViewForgot.setSafeClickListener(action = PinLockerAction(this, 4))
        binding.buttonDone.setSafeClickListener(action = PinLockerAction(this, 5))
        // This uses the same "req_101" key and activity fragment manager as the pattern screen, so
        // whichever fragment registers last receives the results while it is started.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "req_101",
            this,
            CallbackDispatcher(this, 5)
        )

        // Changing the PIN asks for the current one first and returns early, so the soft-input
        // mode, the back-arrow rule and the banner below are not applied.
        if (isModifyPin) {
            binding.sourceText.text = getString(R.string.enter_the_current_pin)
            binding.statusText.text = getString(R.string.app_locker)
            binding.textViewForgot.visibility = View.GONE
            return
        } else {
            // ADJUST_NOTHING stops the window from resizing or panning when a soft keyboard
            // appears.
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // An empty stored PIN means none is set, so the screen asks for a new four-digit PIN
            // with the back arrow shown and the forgot link hidden.
            if (AppUtils.getString(requireContext(), "key_app_lock_pin") == "") {
                binding.sourceText.text = getString(R.string.enter_a_4_digit_pin)
                binding.textViewForgot.visibility = View.GONE
                binding.imageViewBack.visibility = View.VISIBLE
                binding.statusText.text = getString(R.string.app_locker_pin)
            } else {
                binding.imageViewBack.visibility = View.GONE
            }
        }
        // This replaces the visibility set just above: the back arrow ends up visible only when
        // isAppLockOff is true.
        binding.imageViewBack.run {
            visibility = if (isAppLockOff) View.VISIBLE else View.GONE
        }
        // No banner is shown while a lock is being set up.
        if (!isSetupLock)
            AdDisplayManager.showBannerAd(
                viewLifecycleOwner,
                AdPlacement.BANNER_APP_LOCKER_ENTER,
                binding.flAd,
                NoOpLambda.noOp10,
                s_2(this, 10),
                PinLockerAction(this, 0)
            )
    }

}
