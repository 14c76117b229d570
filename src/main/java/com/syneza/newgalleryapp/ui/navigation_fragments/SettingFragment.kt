/*
 * Shows the settings screen: each row and the back arrow pass clicks to a SettingActions object
 * chosen by actionType. Two view-model LiveData streams are observed through SettingObserver,
 * wrapped in CallbackObserverAdapter. onAttach must capture the host as a BillingEventSink before
 * the separator view is clicked. Labels for language, app lock and vault lock are filled once per
 * view creation from values stored through AppUtils.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController

import com.syneza.newgalleryapp.ui.main.NewMainActivity
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2

import app.listeners.*
import app.binding.GroupedFormBinding
import app.ui.lambdas.CallbackObserverAdapter
import app.ui.callbacks2.SettingActions
import app.ui.callbacks2.SettingObserver
import app.billing.BillingEventSink

class SettingFragment : BaseFragment2<GroupedFormBinding>(R.layout.fragment_setting) {

    companion object {
        private const val initialValue = 0
    }

    var hasAppLock = false
    var hasVaultLock = false
    private var activityListener: BillingEventSink? = null
    /**
     * Keeps the host only when it implements BillingEventSink; any other host leaves
     * activityListener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BillingEventSink) {
            activityListener = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: setting")

        // Back presses pop the parent fragment manager's stack instead of leaving the activity.
        activity?.onBackPressedDispatcher?.addCallback(this) {

           parentFragmentManager.popBackStack()

        }

    }



    override fun onResume() {
        super.onResume()

        Log.e("TAG", "onResume: eee")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e("TAG", "listeners: " + hasAppLock)


        // premiumStatus goes to SettingObserver type 0 and replaceFragment, below, goes to type 1;
        // both observers stop with the view's lifecycle.
        viewModel.premiumStatus.observe(viewLifecycleOwner, CallbackObserverAdapter(12, SettingObserver(
            fragment = this,
            actionType = 0
        )))



        // A zero interval is passed to the throttled listener for these rows; the rows use
        // actionType 0 to 3 and the text links below use 4 to 6.
        binding.llLanguage.setThrottledClickListener(
            intervalMs = 0L,
            action = SettingActions(fragment = this, actionType = 0)
        )



        binding.llAppLocker.setThrottledClickListener(
            intervalMs = 0L,
            action = SettingActions(fragment = this, actionType = 1)
        )

        // Casts the captured listener to NewMainActivity at click time, so this click works only
        // when the host is that activity.
        binding.separator.setOnClickListener { (activityListener as NewMainActivity).showPremiumDialog() }

        binding.llVault.setThrottledClickListener(
            intervalMs = 0L,
            action = SettingActions(fragment = this, actionType = 2)
        )

        binding.ivBack.setThrottledClickListener(
            intervalMs = 0L,
            action = SettingActions(fragment = this, actionType = 3)
        )

        binding.tvRateUs.setSafeClickListener(
            action = SettingActions(fragment = this, actionType = 4)
        )

        binding.tvShareApp.setSafeClickListener(
            action = SettingActions(fragment = this, actionType = 5)
        )

        binding.tvPrivacy.setSafeClickListener(action = SettingActions(fragment = this, actionType = 6))


        viewModel.replaceFragment.observe(
            viewLifecycleOwner,
            CallbackObserverAdapter(12, SettingObserver(this, actionType = 1))
        )


        // Shows the stored language code, falling back to "en" when the stored value is empty.
        if (AppUtils.getString(requireContext(), "language_code") != "") {
            val languageCode =
                AppUtils.getString(requireContext(), "language_code")
            binding.labelTwo.text = languageCode
        } else {
            binding.labelTwo.text = "en"
        }

        // A lock counts as set when either its PIN or its pattern is stored; the vault check below
        // follows the same rule.
        hasAppLock = ((AppUtils.getString(requireContext(), "key_app_lock_pin") != "")
                || (AppUtils.getString(requireContext(), "key_app_lock_pattern")) != "")

        hasVaultLock = (AppUtils.getString(requireContext(), "key_vault_lock_pin") != "" ||
                (AppUtils.getString(requireContext(), "key_vault_lock_pattern")) != "")

        // Both labels use the same pair of strings: app_lock when the lock is set and lock_app
        // when it is not.
        if (hasAppLock) {

            val appLock = requireContext().getString(R.string.app_lock)

            binding.labelOne.text = appLock
        } else {

            val appLock = requireContext().getString(R.string.lock_app)

            binding.labelOne.text = appLock
        }

        if (hasVaultLock) {
            val vaultLock = requireContext().getString(R.string.app_lock)

            binding.labelThree.text = vaultLock
        } else {

            val vaultLock = requireContext().getString(R.string.lock_app)

            binding.labelThree.text = vaultLock
        }

    }
}
