/*
 * Drives a four-digit PIN keypad for the vault lock: every key press edits the single pinBuffer
 * state flow, and the Done button either shakes the bottom bar or hands a full entry to pinAction.
 * onCreate must run first, because it copies the mode flags from the arguments, and onViewCreated
 * later reads those flags to pick the prompt texts. Back presses and the back arrow both go to
 * navigateBack, which either unwinds the fragment back stack or closes the host activity.
 * onViewCreated also starts collectors on pinBuffer in lifecycleScope and listens for a "req_101"
 * fragment result. It shows a native ad only outside the modify-PIN mode.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import adloader.AdDisplayManager
import adloader.AdPlacement

import app.binding.FormBinding
import app.listeners.*
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.callbacks2.PinActionLambda
import app.ui.callbacks2.collectPinBuffer
import app.callbacks.CallbackDispatcher
import callbacks.LockerCallback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2

import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class NewPinFragment : BaseFragment2<FormBinding>(R.layout.fragment_new_pin) {

    var isModifyPin: Boolean = false

    private var forSecurityFragment = false
    var vaultLockOff = false
    var fromVaultSetting = false
    val logTag: String = "PinFragment"
    private var secondPin: String = ""
    /**
     * Holds the digits typed so far; the digit keys, clear and backspace write only here, so
     * anything reacting to input should collect this flow rather than read the views.
     */
    val pinBuffer = MutableStateFlow("")
    private var attemptCount = 0
    private var wrongAttempts = 0
    private var wrongPin = false
    private var switchLock = false
    private var securityLockSetup = false
    private val pinAction = PinActionLambda(fragment = this, actionId = 6)

    companion object {
        private const val defaultCode = 0
        // Static route into the private appendDigit, so code holding only a fragment reference can
        // feed digits through the same four-digit cap.
        fun appendDigit(fragment: NewPinFragment, digit: String) = fragment.appendDigit(digit)
        fun hideView(view: ImageView) { view.visibility = View.GONE }
    }
    var pin = ""
    var pinLength = 0
    var isFirstTime = false
    var isLocked = false
    // Set when the security answer was right (the forgot flow), so the saved PIN is not asked for.
    @JvmField var isVaultLockOff = false
    val isForSecurityFragment get() = forSecurityFragment
    var questionIndex = 0
    val pendingAction = LockerCallback(this, 3)

    /**
     * With "key_is_vault_fragment_from_Setting" set, unwinds the fragment back stack: with four
     * entries (indices 0 to 3) it looks up the entry at index 2 and, since flags are 0, keeps that
     * entry and pops only what sits above it. Without the flag, the whole activity is finished.
     */
    fun navigateBack() {
        if(fromVaultSetting) {
            if (fragmentManager?.backStackEntryCount == 4) {
                fragmentManager?.popBackStack(
                    fragmentManager?.getBackStackEntryAt(
                        fragmentManager?.backStackEntryCount!! - 2)!!.id,
                    0)
            } else {
                fragmentManager?.popBackStack()
            }
        }
        else {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(logTag, "onCreate: ")
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            isModifyPin = args.getBoolean("key_is_modify_pin", false)
            args.getBoolean("key_is_setup_lock", false)
            forSecurityFragment = args.getBoolean("key_for_Security_fragment", false)
            vaultLockOff = args.getBoolean("key_vault_lock_off", false)
            fromVaultSetting = args.getBoolean("key_is_vault_fragment_from_Setting", false)
        }

        // Registering with the fragment as owner keeps the callback active only while this
        // fragment is started, and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) { navigateBack() }
    }

    // Appends a digit while the PIN is shorter than four digits
    private fun appendDigit(digit: String) {
        if (pinBuffer.value.length != 4) {
            pinBuffer.value = pinBuffer.value + digit
        }
    }

    private fun hideView(view: ImageView) {
        view.visibility = View.GONE
    }

    fun playAnimation() {
        val shakeAnimation = AnimationUtils.loadAnimation(binding.bottomBar.context, R.anim.shake)
        binding.bottomBar.startAnimation(shakeAnimation)
    }

    /**
     * Moves the screen to the confirm step: the prompt text changes and the forgot link hides at
     * once, but the buffer is emptied later on the main looper. With isInitialPin it is emptied
     * after 500 ms, so the last entry stays visible for that time; otherwise on the looper's next
     * pass, because even a zero delay is posted.
     */
    fun updatePrompt(isInitialPin: Boolean) {
        val delayMillis = if (isInitialPin) 500L else 0L
        Handler(Looper.getMainLooper()).postDelayed({ pinBuffer.value = "" }, delayMillis)
        binding.textViewForgot.visibility = View.GONE
        binding.sourceText.text = getString(R.string.confirm_new_pin)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view, savedInstanceState
        )

        binding.imageViewBack.setSafeClickListener {
            navigateBack()
        }

        binding.buttonClear.setSafeClickListener {
            pinBuffer.value = ""
        }

        // Each digit key appends its own character through appendDigit, so pressing "5" on "1234"
        // leaves the buffer unchanged.
        binding.textView1.setSafeClickListener {
            appendDigit("1")
        }

        binding.textView2.setSafeClickListener {
            appendDigit("2")
        }

        binding.textView3.setSafeClickListener {
            appendDigit("3")
        }

        binding.textView4.setSafeClickListener {
            appendDigit("4")
        }

        binding.textView5.setSafeClickListener {
            appendDigit("5")
        }

        binding.textView6.setSafeClickListener {
            appendDigit("6")
        }

        binding.textView7.setSafeClickListener {
            appendDigit("7")
        }

        binding.textView8.setSafeClickListener {
            appendDigit("8")
        }

        binding.textView9.setSafeClickListener {
            appendDigit("9")
        }

        binding.textView0.setSafeClickListener {
            appendDigit("0")
        }

        // Acts as backspace: "123" becomes "12", and an empty buffer is left untouched.
        binding.textViewNull.setSafeClickListener {
            val pin = pinBuffer.value
            if (pin.isNotEmpty()) {
                pinBuffer.value = pin.dropLast(1)
            }
        }

        lifecycleScope.launch {
            pinBuffer.collect { value ->
                value?.let { Log.e("PinFragment", "onViewCreated: pin updated") }
            }
        }
        // Runs collectPinBuffer in its own coroutine so it does not wait behind the logging
        // collector above, because collect on a state flow never returns on its own.
        lifecycleScope.launch { collectPinBuffer() }

        binding.textViewForgot.setSafeClickListener {
            PinActionLambda(this, 5)()
        }

        // Only an entry of exactly four digits reaches pinAction; a shorter entry shakes the
        // bottom bar instead.
        binding.buttonDone.setSafeClickListener {
            if (pinBuffer.value.length != 4) {
                playAnimation()
            }
            else pinAction()
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "req_101",
            this,
        ) { _, bundle ->
            try {
                val width = bundle.getInt("bottom_width")
                binding.bottomBar.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.width = width
                }
            }catch (e: Exception){
                Log.e("TAG", "setFragmentResultListener error passcode: ${e.message}")
            }
        }
        requireActivity().supportFragmentManager.setFragmentResultListener("req_101", this, CallbackDispatcher(this, 8))
        // In modify mode the prompt asks for a new PIN and the forgot link is hidden. Otherwise,
        // when no vault PIN is stored, the screen acts as first-time setup, with the
        // confirm-new-PIN prompt and no forgot link.
        if(isModifyPin){
            binding.sourceText.text = getString(R.string.enter_new_pin)
            binding.statusText.text = getString(R.string.pin_changed)
            binding.textViewForgot.visibility = View.GONE

        }
        else {
            // ADJUST_NOTHING keeps the window from resizing or panning when a soft keyboard
            // appears, so the keypad layout stays fixed.
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            if (AppUtils.getString(requireContext(), "key_vault_lock_pin") == "") {
                binding.sourceText.text = getString(R.string.confirm_new_pin)
                binding.textViewForgot.visibility = View.GONE
                binding.statusText.text = getString(R.string.pleasepin)
            }

            AdDisplayManager.showNativeAd(
                lifecycleOwner = viewLifecycleOwner, adConfigManager = AdPlacement.NATIVE_PRIVATE_SETUP_ENTER, adContainer = binding.flAd, onLoad = {}, onEcpmCalculated = {
                }
            )
        }
    }
}
