/*
 * Shows the app locker settings layout with no view logic of its own. Its only behaviour is a
 * back-press callback, tied to the fragment's lifecycle, that pops the parent fragment manager's
 * back stack.
 */
package com.syneza.newgalleryapp.ui.navigation_fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import app.binding.GroupedFormBinding

class AppLockerSettingFragment : BaseFragment2<GroupedFormBinding>(R.layout.fragment_app_locker_setting) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: setting")
        activity?.onBackPressedDispatcher?.addCallback(this) { parentFragmentManager.popBackStack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
