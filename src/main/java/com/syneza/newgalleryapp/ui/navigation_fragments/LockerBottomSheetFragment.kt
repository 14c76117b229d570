/*
 * Shows a bottom sheet of lock options for either the app lock or the vault, chosen by the
 * key_is_vault_fragment argument. onViewCreated reads the stored PIN and pattern strings for both
 * locks and sets the public flags. It then titles the switch row, and dims and disables the
 * pattern and numeric rows when the chosen lock has neither value. Row clicks act on the
 * activity-scoped GalleryViewModel: they clear its media lists and either set an action flag or
 * post a hidden sheet state, then dismiss the sheet. The last listeners route the three rows to
 * LockerSheetAction. While the sheet is visible, back finishes the host activity.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.filemove.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syneza.newgalleryapp.R
import app.http.CodeNames
import app.binding.RowLayoutBinding
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.ui.callbacks2.LockerSheetAction

class LockerBottomSheetFragment : BottomSheetDialogFragment() {

    // ViewBinding instance for the fragment's layout
    lateinit var binding: RowLayoutBinding
    /**
     * activityViewModels gives the same GalleryViewModel instance as the host activity and its
     * other fragments, so flags set here are visible outside the sheet.
     */
    val viewModel: GalleryViewModel by activityViewModels()

    /**
     * Stays false, which selects the app-lock variant, when no argument bundle is given.
     */
    private var isVaultFragment = false
    
    /**
     * These six flags are public and recomputed on each onViewCreated.
     */
    var noAppPin = false
    var noAppPattern = false
    var noVaultPin = false
    var noVaultPattern = false
    var appLockEnabled = false
    var vaultLockEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("TAG", "onCreate: setting", )
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback lives on the activity's dispatcher, so this check keeps a
                    // registered but hidden or detached sheet from finishing the activity.
                    if (isVisible && isAdded) {
                        requireActivity().finish()
                    }
                }
            }
        )
        arguments?.let {
            isVaultFragment = it.getBoolean("key_is_vault_fragment")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and get the binding
        binding = RowLayoutBinding.inflate(inflater, container, false)
        // Lets data-binding expressions observe LiveData with this fragment's lifecycle.
        binding.lifecycleOwner = this


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if PIN and pattern values are empty and update UI accordingly
        noAppPin = AppUtils.getString(requireContext(), "key_app_lock_pin") == ""
        // Each no* flag is true when its stored value is empty. With an empty PIN and a stored
        // pattern, noAppPin is true, noAppPattern is false and appLockEnabled below becomes true.
        noAppPattern = AppUtils.getString(requireContext(), "key_app_lock_pattern") == ""
        val noAppBoth = AppUtils.getString(requireContext(), "key_app_lock_pin") == "" && AppUtils.getString(requireContext(), "key_app_lock_pattern") == ""
        noVaultPin = AppUtils.getString(requireContext(), "key_vault_lock_pin") == ""
        noVaultPattern = AppUtils.getString(requireContext(), "key_vault_lock_pattern") == ""
        val noVaultBoth = AppUtils.getString(requireContext(), "key_vault_lock_pin") == "" && AppUtils.getString(requireContext(), "key_vault_lock_pattern") == ""
        
        // Check if app lock or vault lock is enabled
        appLockEnabled = AppUtils.getString(requireContext(), "key_app_lock_pin") != "" ||
                AppUtils.getString(requireContext(), "key_app_lock_pattern") != ""
        // Same rule for the vault keys: vaultLockEnabled is false only when both
        // key_vault_lock_pin and key_vault_lock_pattern are empty.
        vaultLockEnabled = AppUtils.getString(requireContext(), "key_vault_lock_pin") != "" ||
                AppUtils.getString(requireContext(), "key_vault_lock_pattern") != ""

        // Apply specific settings based on whether this is the vault fragment or not
        if (isVaultFragment) {
            binding.tvLockerSwitch.text = requireContext().getString(R.string.private_folder)
            // Toggle the alpha based on whether lock pin or lock pattern is empty
            if (vaultLockEnabled) {
                binding.tvLockerSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_lock_new, 0, R.drawable.ic_off_, 0
                )
                binding.llLockerPattern.alpha = 1f
                binding.llLockerNumeric.alpha = 1f
                binding.llLockerPattern.isEnabled = true
                binding.llLockerNumeric.isEnabled = true
            } else {
                binding.tvLockerSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_lock_new, 0, R.drawable.ic_on_, 0
                )

                binding.llLockerPattern.alpha = 0.5f
                binding.llLockerNumeric.alpha = 0.5f
                binding.llLockerPattern.isEnabled = false
                binding.llLockerNumeric.isEnabled = false
            }

        } else {
            binding.tvLockerSwitch.text = requireContext().getString(R.string.locker)
            // Toggle the alpha based on whether lock pin or lock pattern is empty
            if (appLockEnabled) {
                binding.tvLockerSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_app_lock_new, 0, R.drawable.ic_off_, 0
                )
                binding.llLockerPattern.alpha = 1f
                binding.llLockerNumeric.alpha = 1f
                binding.llLockerPattern.isEnabled = true
                binding.llLockerNumeric.isEnabled = true
            } else {
                binding.tvLockerSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_app_lock_new, 0, R.drawable.ic_on_, 0
                )
                binding.llLockerPattern.alpha = 0.5f
                binding.llLockerNumeric.alpha = 0.5f
                binding.llLockerPattern.isEnabled = false
                binding.llLockerNumeric.isEnabled = false
            }
        }

        // Vault rows set isFromLock to false and app-lock rows set it to true. Each click clears
        // the three media lists before raising its action flag, then dismisses the sheet.
        if (isVaultFragment) {
            binding.llLockerNumeric.setSafeClickListener {
                viewModel.isFromLock.value = false
                viewModel.mutableList.clear()
                viewModel.mutableListVideo.clear()
                viewModel.mutableListAudio.clear()
                viewModel.vaultSettingAction.value = true
                dismiss()
            }
            binding.llLockerPattern.setSafeClickListener {
                viewModel.isFromLock.value = false
                viewModel.mutableList.clear()
                viewModel.mutableListVideo.clear()
                viewModel.mutableListAudio.clear()
                viewModel.vaultUnlockAction.value = true
                dismiss()
            }
            binding.tvLockerSwitch.setSafeClickListener {
                // The switch row posts a hidden sheet state with empty text to sheetLive instead
                // of raising an action flag.
                CodeNames.postBottomSheet(false, "",viewModel.sheetLive)
                dismiss()
            }
        } else {
            binding.llLockerNumeric.setSafeClickListener {
                viewModel.isFromLock.value = true
                viewModel.mutableList.clear()
                viewModel.mutableListVideo.clear()
                viewModel.mutableListAudio.clear()
                viewModel.lockerSettingAction.value = true
                dismiss()
            }
            binding.llLockerPattern.setSafeClickListener {
                viewModel.isFromLock.value = true
                viewModel.mutableList.clear()
                viewModel.mutableListVideo.clear()
                viewModel.mutableListAudio.clear()
                viewModel.appUnlockAction.value = true
                dismiss()
            }
            binding.tvLockerSwitch.setSafeClickListener {
                CodeNames.postBottomSheet(false, "",viewModel.sheetLive)
                dismiss()
            }
        }
        // The rows run LockerSheetAction: numeric, pattern, on/off (0..2 vault, 3..5 app lock).
        val base = if (isVaultFragment) 0 else 3
        // These listeners are set on the same three views after the branch above. Each click
        // creates a LockerSheetAction with this fragment and the offset index, then invokes it.
        binding.llLockerNumeric.setSafeClickListener { LockerSheetAction(this, base)() }
        binding.llLockerPattern.setSafeClickListener { LockerSheetAction(this, base + 1)() }
        binding.tvLockerSwitch.setSafeClickListener { LockerSheetAction(this, base + 2)() }
    }
}
