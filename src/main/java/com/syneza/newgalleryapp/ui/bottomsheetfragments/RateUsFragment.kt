/*
 * Shows the rate-us bottom sheet, backed by a fragment-scoped GalleryViewModel from Koin that is
 * also handed to the data-binding layout. When the view is created, it logs a shown event, clears
 * AppState.secondPopupVisibility and disables the rate row. It then starts two coroutines in the
 * fragment's lifecycle scope, which end when that lifecycle is destroyed.
 */
package com.syneza.newgalleryapp.ui.bottomsheetfragments

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.filemove.AnalyticsEvent
import app.binding.RatingItemBaseBinding
import app.listeners.AppState
import app.listeners.*
import app.main.actions.GalleryViewModel
import app.ui.callbacks.RateUsLambda
import app.ui.callbacks.rateUsDelayedRating
import app.ui.callbacks.rateUsRatingAnimation
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RateUsFragment : BottomSheetDialogFragment() {
    lateinit var binding: RatingItemBaseBinding
    private val viewModel: GalleryViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = RatingItemBaseBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is logged only while the fragment is attached to a context.
        context?.let {
            Analytics.logEvent(it, AnalyticsEvent.RATE_DIALOG_SHOWN)
        }

        AppState.secondPopupVisibility = false

        // The rate row starts disabled here, so its click listener has no effect until it is
        // enabled again.
        binding.llRateUs.isEnabled = false

        lifecycleScope.launch { rateUsRatingAnimation(this@RateUsFragment) }

        binding.ivCross.setThrottledClickListener() {
            dismiss()
        }
        binding.llRateUs.setSafeClickListener {
            // A new RateUsLambda is built on each click.
            RateUsLambda(this, 1).invoke()
        }
        lifecycleScope.launch { rateUsDelayedRating(this@RateUsFragment) }
    }
}
