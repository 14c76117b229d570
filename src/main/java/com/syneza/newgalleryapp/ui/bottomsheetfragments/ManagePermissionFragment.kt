/*
 * Presents a bottom sheet in which a throttled tap on the settings text invokes a MultiLambda
 * built with index 11, and a tap on the title dismisses the sheet.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TextLayoutBinding
import app.lambda.MultiLambda
import app.listeners.*
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ManagePermissionFragment : BottomSheetDialogFragment() {
    companion object {
        const val defaultIndex = 0
    }

    private lateinit var binding: TextLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = TextLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first argument passes the throttle interval explicitly as 500L, while the other
        // sheets rely on the listener's default.
        binding.tvSettings.setThrottledClickListener(
            500L,
            action = { MultiLambda(this, 11)() }
        )
        // Tapping the title closes the sheet directly, with no throttling.
        binding.titleText.setOnClickListener { dismiss() }
    }

}
