/*
 * Shows a pattern-lock screen whose layout depends on whether a pattern is already stored: with
 * none it asks for a new one and shows a back arrow, otherwise it hides that arrow. onCreate reads
 * the launch arguments into flags that later decide, in handleBack, between popping the back stack
 * and finishing the activities, and that decide whether a banner ad is shown. onViewCreated wires
 * clicks to PatternLockLambda instances, pattern changes to an OnPatternChangeListener and results
 * under "req_101" to a CallbackDispatcher. joinIds turns a list of dot ids into one string.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import adloader.AdDisplayManager
import adloader.AdPlacement
import androidx.activity.addCallback
import callbacks.LockerCallback
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import app.binding.PatternLockFormBinding
import app.listeners.*
import app.ui.callbacks2.NoOpLambda
import handlers.OnPatternChangeListener
import app.ui.callbacks2.PatternLockLambda
import Z.s_2
import app.callbacks.CallbackDispatcher

class AppLockerPatternFragment : BaseFragment2<PatternLockFormBinding>(R.layout.fragment_app_locker_pattern) {
    var isConfirmed = false
    var retryCount = 0
    var isLocked = false
    var attemptCount = 0
    /**
     * Set from the fragment arguments in onCreate; together with isVaultFromSetting and
     * isAppLockOff it picks the back-press path in handleBack.
     */
    var isSetupLock = false
    var isForSecurityFragment = false
    var isVaultFromSetting = false
    var isAppLockOff = false
    var pattern = ""

    val resultListener = LockerCallback(this, 1)

    // Concatenates the ids of the pattern's dots into one string.
    fun joinIds(ids: ArrayList<Int>): String {
        // Each id is appended as its decimal text with no separator, so [0, 4, 8] gives "048" and
        // an empty list gives an empty string.
        var sb = ""
        ids.forEach { id: Int ->
            sb += id
        }
        return sb
    }

    fun handleBack() {
        if (isSetupLock && isVaultFromSetting) {
            // With four entries, the one at index 2 is second from the top; popping to its id with
            // flags 0 keeps that entry and removes only those above it. Any other count pops just
            // the top entry.
            if (fragmentManager?.backStackEntryCount == 4) {
                val entry = fragmentManager?.getBackStackEntryAt(fragmentManager?.backStackEntryCount!! - 2)
                fragmentManager?.popBackStack(entry!!.id, 0)
            } else {
                fragmentManager?.popBackStack()
            }
        } else if (isAppLockOff) {
            fragmentManager?.popBackStack()
        } else {
            // Outside the setup-from-settings and app-lock-off cases, back finishes this activity
            // and every activity below it in the same task instead of returning to an earlier
            // screen.
            requireActivity().finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: setting")
        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started and is removed on destroy. It is added before the arguments are parsed, but
        // handleBack reads the flags at press time.
        activity?.onBackPressedDispatcher?.addCallback(this) { handleBack() }
        arguments?.let {
            isSetupLock = it.getBoolean("key_is_setup_lock", false)
            isForSecurityFragment = it.getBoolean("key_for_Security_fragment", false)
            isVaultFromSetting = it.getBoolean("key_is_vault_fragment_from_Setting", false)
            isAppLockOff = it.getBoolean("key_app_lock_off", false)
        }
    }

    companion object {
        const val DEFAULT_VALUE =  0
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty stored pattern means none has been set, so the forgot link is hidden, the back
        // arrow is shown and the hint asks for a new pattern of at least four dots.
        if (AppUtils.getString(requireContext(), "key_app_lock_pattern") == "") {
            binding.tvForgotPattern.visibility = View.GONE
            binding.imageViewBack.visibility = View.VISIBLE
            binding.hintText.text =
                getString(R.string.draw_an_unlock_pattern_with_at_least_four_dots)
        }else{
            binding.imageViewBack.visibility = View.GONE
        }

        with(binding){
            imageViewBack.setSafeClickListener(action = PatternLockLambda(this@AppLockerPatternFragment, 0))
            buttonDone.setSafeClickListener(action = PatternLockLambda(this@AppLockerPatternFragment, 1))

        }
        val listener = OnPatternChangeListener(this, 0)
        binding.patternLock.setOnPatternListener(listener)
        binding.tvForgotPattern.setSafeClickListener(action = PatternLockLambda(this, 2))
        // Listens on the activity's fragment manager, not this fragment's. Results arrive only
        // while this fragment is started, and a later registration for the same key on that
        // manager replaces this one.
        requireActivity()
            .supportFragmentManager
            .setFragmentResultListener(
                "req_101", this,
                CallbackDispatcher(this, 4)
            )
        // No banner is shown while a lock is being set up.
        if (!isSetupLock)
            AdDisplayManager.showBannerAd(
                viewLifecycleOwner,
                AdPlacement.BANNER_APP_LOCKER_ENTER,
                binding.flAd,
                NoOpLambda.noOp9,
                s_2(this, 9),
                PatternLockLambda(this, 3)
            )
    }



}
