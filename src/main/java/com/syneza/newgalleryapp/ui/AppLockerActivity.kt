/*
 * Reads the stored app-locker type and shows either the pattern locker or the PIN locker in one
 * container, with a matching label. Results from both lockers are received and ignored, and the
 * switch row runs MultiLambda kind 6.
 */
package com.syneza.newgalleryapp.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.FrameRowLayoutBinding
import app.filemove.AppUtils
import app.listeners.*
import app.lambda.MultiLambda
import com.syneza.newgalleryapp.R
import language.FragmentArgs

class AppLockerActivity : BaseActivity() {
    lateinit var binding : FrameRowLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, 2131558428)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // Only the exact values PATTERN and PIN choose a fragment; any other or missing value
        // leaves the container empty and the label unchanged.
        if(AppUtils.getString(this,"key_app_locker_type") == "PATTERN"){
            AppUtils.showFragment(this, FragmentArgs.appLockerPatternArgs(false, false, false, false), R.id.app_pattern_locker)
            binding.labelText.text = resources.getString(2131886706)
        }else if(AppUtils.getString(this,"key_app_locker_type") == "PIN"){
            AppUtils.showFragment(this, FragmentArgs.appLockerPinArgs(false, false, false, false, false), R.id.app_pattern_locker)
            binding.labelText.text = resources.getString(2131886705)
        }

        // These empty listeners take the lockers' results under these keys and do nothing with
        // them.
        supportFragmentManager.setFragmentResultListener("app_locker_req_101",this) { _, _ -> }
        supportFragmentManager.setFragmentResultListener("app_pattern_locker_req_101",this) { _, _ -> }

        binding.llSwitch.setSafeClickListener(action = { MultiLambda(this, 6)() })

    }

    companion object{
        const val defaultValue = 0
    }
}
