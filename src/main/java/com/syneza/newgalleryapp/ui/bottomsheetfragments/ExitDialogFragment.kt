/*
 * Shows the exit confirmation bottom sheet, where the done button runs MultiLambda with code 8 and
 * an ad is shown in the flAd container. The ad type comes from the placement's config. A native
 * loader already registered under NATIVE_EXIT can replace that placement with its own
 * mAdConfigManager.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import adloader.AdDisplayManager
import adloader.AdPlacement
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listeners.*
import app.binding.TextFrameBinding2
import app.main.actions.GalleryViewModel
import app.lambda.MultiLambda

class ExitDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: GalleryViewModel by activityViewModels()
    lateinit var binding: TextFrameBinding2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TextFrameBinding2.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDone.setThrottledClickListener { MultiLambda(this, 8).invoke() }

        val adManager = AdDisplayManager
        var placement = AdPlacement.NATIVE_EXIT
        val container = binding.flAd
        val nativeLoaders = adManager.nativeLoaders
        // A loader already registered for this placement carries the config that decides the ad type
        val registeredLoader = nativeLoaders[placement.name]
        if (registeredLoader != null) {
            placement = registeredLoader.mAdConfigManager
        }
        // Only "native" and "banner" show anything; any other type, or no loader under the
        // placement name, leaves the container empty.
        val adType = placement.config.adType
        if (adType == "native") {
            nativeLoaders[placement.name]?.show(container, true, null)
        } else if (adType == "banner") {
            // This lookup uses placement.name after any replacement above, so the name may differ
            // from NATIVE_EXIT.
            adManager.bannerLoaders[placement.name]?.show(container, true, null)
        }
    }
}
