/*
 * Hosts the vault pattern-lock screen: onCreate copies the mode flags from the arguments and
 * routes back presses to navigateBack. onViewCreated then switches the texts to setup mode when no
 * pattern is stored and hands each control to a numbered action object. The back arrow, done
 * button, forgot link and the ad's eCPM callback go to PatternFragmentActions with indices 0, 1, 2
 * and 3, and pattern input goes to FragmentRequest with index 1. Screen state lives in public
 * fields such as pattern, mPattern and forgotQuestion, which code outside the class can reach.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import adloader.AdDisplayManager
import adloader.AdPlacement

import analytics.Analytics

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.view.updateLayoutParams

import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2

import app.binding.PatternLockFormBinding
import app.listeners.*
import app.ui.callbacks2.FragmentRequest
import app.ui.callbacks2.PatternFragmentActions
import app.callbacks.CallbackDispatcher
import callbacks.LockerCallback
import app.filemove.AnalyticsEvent

/**
 * Screen for entering or setting up the vault lock pattern.
 */
@Suppress("DEPRECATION")
class PatternFragment : BaseFragment2<PatternLockFormBinding>(R.layout.fragment_app_locker_pattern) {

    var forSecurityFragment = false
    var vaultLockOff = false

    var fromVaultSetting = false

    private var isConfirming = false
    private var attemptCount = 0
    private var isPatternSet = false
    private var wrongAttempts = 0

    companion object {
        private const val defaultCode = 0
    }

    var pattern : String = ""
    var mPattern = false
    var forgotQuestion = 0
    val questionListener = LockerCallback(this, 4)


    private val patternAction = PatternFragmentActions(
        fragment = this, actionIndex = 4
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: setting")

        activity?.onBackPressedDispatcher?.addCallback(this) { navigateBack() }


        arguments?.let { args ->
            args.getBoolean("key_is_setup_lock", false)
            forSecurityFragment = args.getBoolean("key_for_Security_fragment", false)
            fromVaultSetting = args.getBoolean("key_is_vault_fragment_from_Setting", false)
            vaultLockOff = args.getBoolean("key_vault_lock_off", false)
        }


    }


    /**
     * Concatenates the ids with no separator, so [2, 5, 8] gives "258"; multi-digit ids are not
     * delimited, so [12, 3] and [1, 23] both give "123".
     */
    fun joinIds(ids: ArrayList<Int>): String {
        var result = ""
        for (id in ids) {
            result += id.toString()
        }
        return result
    }


    /**
     * Uses the same back-stack rule as the PIN screen when opened from vault settings. Otherwise
     * it finishes the activity and then logs one analytics event: the security-question back event
     * when that group is visible, and the back-success event when it is not.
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
        else{
            // finish() only schedules the close, so binding is still readable for the visibility
            // check below.
            requireActivity().finish()
            if (binding.groupSecurityQuestion.visibility == View.VISIBLE) {
                context?.let { Analytics.logEvent(it, AnalyticsEvent.PRIVATE_FOLDER_SECURITY_QS_BACK_PRESS) }
            }
            else{
                context?.let { Analytics.logEvent(it, AnalyticsEvent.PRIVATE_FOLDER_BACK_SUCCESS) }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // With no stored vault pattern the screen is in setup mode: the forgot link is hidden, the
        // back arrow is shown, and both texts switch to setup prompts.
        if (AppUtils.getString(requireContext(), "key_vault_lock_pattern") == "") {
            binding.tvForgotPattern.visibility = View.GONE
            binding.imageViewBack.visibility = View.VISIBLE
            binding.hintText.text = getString(R.string.pleasepin)
            binding.errorText.text = getString(R.string.enter_new_pattern)
        }
        binding.imageViewBack.setSafeClickListener (
            action = PatternFragmentActions(fragment = this, actionIndex = 0)
        )

        binding.buttonDone.setSafeClickListener(
            action = PatternFragmentActions(fragment = this, actionIndex = 1)
        )

        binding.patternLock.setOnPatternListener(FragmentRequest(this, 1))

        binding.tvForgotPattern.setSafeClickListener(
            action = PatternFragmentActions(fragment = this, actionIndex = 2))

         // Resizes the root view to the "bottom_width" sent with a "req_101" result; on failure
         // the error is logged and the width is left as it was.
         requireActivity().supportFragmentManager.setFragmentResultListener(
            "req_101",
            this,
        ) { _, bundle ->

             try {
                 val width = bundle.getInt("bottom_width")
                 binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                     this.width = width
                 }
             }catch (e : Exception){
                 Log.e("TAG", "setFragmentResultListener error pattern: ${e.message}")
             }
         }
        requireActivity().supportFragmentManager.setFragmentResultListener("req_101", this, CallbackDispatcher(this, 9))

        // The ad is bound to viewLifecycleOwner, so it follows the view's lifecycle rather than
        // the fragment's.
        AdDisplayManager.showNativeAd(
            lifecycleOwner = viewLifecycleOwner, adConfigManager = AdPlacement.NATIVE_PRIVATE_SETUP_ENTER, adContainer = binding.flAd, onLoad = {
            }, onEcpmCalculated = PatternFragmentActions(fragment = this, actionIndex = 3)
        )

    }

}
