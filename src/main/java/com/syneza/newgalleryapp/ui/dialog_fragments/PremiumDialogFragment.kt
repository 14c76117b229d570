/*
 * Shows a full-screen premium upsell dialog. initViews starts an endless wobble on the buy button
 * and reads a lifetime price from the arguments. It refreshes the price texts immediately and
 * again whenever the view model's lifetimePriceData emits. It also routes the four buttons and the
 * dialog show, dismiss and cancel events to listener objects, each tagged with an integer. dismiss
 * clears the shared dialog-showing flag and logs an analytics event, and onAttach keeps the host
 * activity when it implements DialogHost.
 */
package com.syneza.newgalleryapp.ui.dialog_fragments

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.animation.LinearInterpolator
import analytics.Analytics
import app.binding.PremiumDialogBinding
import app.filemove.AnalyticsEvent
import dialogs.DialogHost
import app.listeners.DialogCancelListener
import app.main.actions.GalleryViewModel
import app.ui.dialog.DialogDismissListener
import app.ui.dialog.PremiumClickListener
import app.ui.dialog.PremiumDialogShowListener
import app.ui.dialog.PremiumDialogBindingInflater
import helpers.ResultUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.base.BaseDialogFragment

class PremiumDialogFragment : BaseDialogFragment<PremiumDialogBinding>(PremiumDialogBindingInflater) {

    var listener: DialogHost? = null
    /**
     * Holds "--" until a price arrives through the arguments.
     */
    var priceLifeTime: String = "--"

    override fun initViews() {
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)

        // Slides the button from -40 to 40 pixels and back, each pass taking 800 ms, with no end.
        val animator = ObjectAnimator.ofFloat(binding.buyButton, "translationX", -40f, 40f)
        animator.duration = 800L
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()

        // Falls back to "--" when arguments or the key are absent.
        priceLifeTime = arguments?.getString("price_life_time") ?: "--"

        (viewModel as GalleryViewModel).lifetimePriceData.observe(viewLifecycleOwner) {
            updatePriceTexts()
        }

        // Fills the texts now, so they are set even before the LiveData has any value.
        updatePriceTexts()

        // The second argument tells PremiumClickListener which button fired: 0, 1, 2 or 3.
        binding.closeButton.setOnClickListener(PremiumClickListener(this,0))
        binding.buyButton.setOnClickListener(PremiumClickListener(this,1))
        binding.restoreButton.setOnClickListener(PremiumClickListener(this,2))
        binding.termsButton.setOnClickListener(PremiumClickListener(this,3))

        dialog?.setOnShowListener(PremiumDialogShowListener(this,0))
        dialog?.setOnDismissListener(DialogDismissListener(this,0))
        dialog?.setOnCancelListener(DialogCancelListener(this,2))
    }

    /**
     * Both strings take priceLifeTime as a format argument; the LiveData value itself is not read
     * here.
     */
    fun updatePriceTexts() {
        binding.priceText.text = getString(R.string.exclusive_get_premium, priceLifeTime)

        val desc = getString(R.string.get_special_access_and_the_chance_to_buy_with_this_one_time_offer,priceLifeTime)

        binding.descriptionText.text = desc
    }

    override fun dismiss() {
        super.dismiss()
        Log.d("hello","override fun dismiss() ")
        // The context can be null once the fragment is detached, so the flag reset and the logging
        // are skipped then.
        context?.let { ResultUtils.setDialogShowing(it,false) }
        context?.let { Analytics.logEvent(it, AnalyticsEvent.PREMIUM_DISMISS) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener remains null when the hosting context does not implement DialogHost.
        if (context is DialogHost) {
            listener = context as DialogHost?
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onStart() {
        super.onStart()
        // The transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
