/*
 * A vault lock screen that shows the PIN locker unless the stored locker type is VAULT_PATTERN, in
 * which case it shows the pattern locker, each with its own label and icon. The switch row is
 * shown only while neither a vault PIN nor a vault pattern is stored. Locker results go to two
 * empty handlers, and replaceFragment events from the lazily built GalleryViewModel are passed to
 * s_2 kind 6.
 */
package com.syneza.newgalleryapp.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.SimpleFrameBaseBinding
import app.filemove.AppUtils
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.ui.lambdas.ViewModelInitializer
import app.lambda.MultiLambda
import Z.s_2
import com.syneza.newgalleryapp.R
import language.FragmentArgs

class VaultLockerActivity : BaseActivity() {

    lateinit var binding: SimpleFrameBaseBinding
    val logTag2 = "VaultLockerActivity"
    val viewModel2: GalleryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(1, this, null, null, null)
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, 2131558434)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // The switch shows only when both stored values are empty; a stored PIN or pattern hides
        // it.
        if(AppUtils.getString(this,"key_vault_lock_pin") == "" && AppUtils.getString(this,"key_vault_lock_pattern") == ""){
            binding.llSwitch.visibility = View.VISIBLE
        }else{
            binding.llSwitch.visibility = View.GONE
        }
        // Any value other than VAULT_PATTERN, including an unset one, falls to the PIN branch.
        if(AppUtils.getString(this,"key_vault_locker_type") != "VAULT_PATTERN"){
            AppUtils.showFragment(this, FragmentArgs.pinArgs(false, false, false, false, false), R.id.vault_pattern_locker)
            binding.textView.text = resources.getString(2131886705)
            binding.imageView.setImageResource(2131231259)
        }else{
            AppUtils.showFragment(this,FragmentArgs.patternFragmentArgs(false, false, false, false),R.id.vault_pattern_locker)
            binding.textView.text = resources.getString(2131886706)
            binding.imageView.setImageResource(2131231257)
            AppUtils.putString(this,"VAULT_PATTERN","key_vault_locker_type")
        }

        // The function references bind the handlers to this instance, and with this activity as
        // lifecycle owner the listeners are removed when it is destroyed.
        supportFragmentManager.setFragmentResultListener("vault_locker_req_101",this,::handleVault)
        supportFragmentManager.setFragmentResultListener("pattern_locker_req_101",this,::handlePattern)

        binding.llSwitch.setSafeClickListener(action = { MultiLambda(this, 7)() })
        viewModel2.replaceFragment.observe(this){ s_2(this, 6)(it)
        }
    }

    companion object{
        const val defaultValue = 0
    }

    // The PIN or pattern was set and confirmed (the security question follows): nothing to do here.
    fun handleVault(key: String, bundle: Bundle) {}
    fun handlePattern(key: String, bundle: Bundle) {}
}
