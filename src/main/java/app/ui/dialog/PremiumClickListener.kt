package app.ui.dialog

import com.android.billingclient.api.BillingFlowParams

import analytics.Analytics
import helpers.ResultUtils
import app.http.CodeNames
import app.listeners.*
import app.premium.BillingCache
import app.filemove.AnalyticsEvent
import app.filemove.AppUtils
import com.syneza.newgalleryapp.R
import com.syneza.newgalleryapp.ui.dialog_fragments.PremiumDialogFragment
import com.syneza.newgalleryapp.ui.main.NewMainActivity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.android.billingclient.api.ProxyBillingActivity

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Click handler for the premium dialog's buttons. action picks the behaviour: 0 dismisses, 1
 * starts a purchase, 2 opens the terms page, and any other value opens the other page.
 */
class PremiumClickListener(
    val dialog: PremiumDialogFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> {
                val ctx = this.dialog.context
                if (ctx != null) {
                    Analytics.logEvent(ctx, AnalyticsEvent.PREMIUM_UPGRADE_PRESS)
                }
                val billingAvailable = BillingCache.isBillingAvailable
                if (billingAvailable) {
                    if (BillingCache.productDetails != null) {
                        val activityInterface = this.dialog.listener
                        if (activityInterface != null) {
                            // The dialog's listener must be a NewMainActivity; any other type
                            // throws ClassCastException here.
                            val activity = activityInterface as NewMainActivity
                            if (billingAvailable) {
                                val manager = activity.billingManager
                                val payload: Unit?
                                if (manager != null) {
                                    // A manager without a billing client throws
                                    // NullPointerException here.
                                    val client = manager.billingClient!!
                                    val clientReady = client.isReady
                                    payload = Unit
                                    if (clientReady) {
                                        val billingDetails = BillingCache.productDetails
                                        val launched: Unit?
                                        if (billingDetails != null) {
                                            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(billingDetails).build()
                                            val billingParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
                                            val result = manager.billingClient!!.launchBillingFlow(manager.activity!!, billingParams)
                                            val responseCode = result.responseCode
                                            launched = payload
                                        } else {
                                            launched = null
                                        }
                                        if (launched == null) {
                                            val toastString = activity.getString(R.string.purchase_issue)
                                            // The previous toast is cancelled first so repeated
                                            // taps replace the message instead of queueing
                                            // several.
                                            AppUtils.currentToast?.cancel()
                                            AppUtils.currentToast = Toast.makeText(activity, toastString, Toast.LENGTH_SHORT).also { it.show() }
                                        }
                                    } else {
                                        val toastString = activity.getString(R.string.purchase_issue)
                                        AppUtils.currentToast?.cancel()
                                        AppUtils.currentToast = Toast.makeText(activity, toastString, Toast.LENGTH_SHORT).also { it.show() }
                                    }
                                } else {
                                    payload = null
                                }
                                if (payload == null) {
                                    val toastString = activity.getString(R.string.purchase_issue)
                                    AppUtils.currentToast?.cancel()
                                    AppUtils.currentToast = Toast.makeText(activity, toastString, Toast.LENGTH_SHORT).also { it.show() }
                                }
                            } else {
                                val toastString = activity.getString(R.string.no_purchase_issue)
                                AppUtils.currentToast?.cancel()
                                AppUtils.currentToast = Toast.makeText(activity, toastString, Toast.LENGTH_SHORT).also { it.show() }
                            }
                        }
                        // The dialog is dismissed once this branch is reached, whatever the
                        // purchase outcome, including when the listener is null.
                        this.dialog.dismiss()
                        return
                    } else {
                        // Without cached product details only a toast is shown and the dialog
                        // stays open.
                        val ctx4 = this.dialog.context
                        if (ctx4 != null) {
                            val toastString = this.dialog.getString(R.string.purchase_issue)
                            AppUtils.showToast(ctx4, toastString)
                        }
                    }
                } else {
                    // With billing unavailable only a toast is shown and the dialog stays open.
                    val ctx5 = this.dialog.context
                    if (ctx5 != null) {
                        val toastString = this.dialog.getString(R.string.no_purchase_issue)
                        AppUtils.showToast(ctx5, toastString)
                    }
                }
            }
            2 -> {
                val ctx = this.dialog.context
                if (ctx != null) {
                    // Resume handling is turned off before leaving for the browser. ctx is
                    // null-checked, but requireContext below throws IllegalStateException when the
                    // dialog has no context.
                    ResultUtils.setResumeHandlingEnabled(ctx, false)
                }
                val linkContext = this.dialog.requireContext()
                // Failure to start the view intent, for example when no app handles it, is caught
                // and printed so the tap does nothing instead of crashing.
                try {
                    linkContext.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/terms-conditions/")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val ctx2 = this.dialog.context
                if (ctx2 != null) {
                    ResultUtils.setResumeHandlingEnabled(ctx2, false)
                }
                val ctx3 = this.dialog.requireContext()
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/gallery-photo-gallery-album/"))
                    ctx3.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
