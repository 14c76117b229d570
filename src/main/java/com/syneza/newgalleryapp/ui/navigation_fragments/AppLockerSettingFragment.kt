package com.syneza.newgalleryapp.ui.navigation_fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.S_2
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseFragment2
import app.binding.GroupedFormBinding

class AppLockerSettingFragment : BaseFragment2<GroupedFormBinding>(R.layout.grouped_form) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: setting")
        // Registered with this fragment as owner, so the back callback is active only while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, S_2(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
