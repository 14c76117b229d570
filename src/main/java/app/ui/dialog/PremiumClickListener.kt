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
                                            /* LIB-OUT: the library's own code, inlined here; the call below does its work
                                            val builder = A_2()
                                            builder.c = billingDetails
                                            if (billingDetails.a() != null) {
                                                val token = billingDetails.a().b
                                                if (token != null) {
                                                    builder.d = token
                                                }
                                            }
                                            zzaa.zzc(builder.c, "ProductDetails is required for constructing ProductDetailsParams.")
                                            if ((builder.c as j_2).h != null) {
                                                zzaa.zzc(builder.d, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                                            }
                                            // The single product param is wrapped in a list, and
                                            // an empty list is rejected with
                                            // IllegalArgumentException before any client call.
                                            val listOfProductParams = com.google.gson.internal.d_2.I(c_2(builder))
                                            val params: ArrayList<c_2> = ArrayList(listOfProductParams)
                                            val hasProducts = !params.isEmpty()
                                            if (!hasProducts) {
                                                throw IllegalArgumentException("Details of the products must be provided.")
                                            }
                                            val firstParams = params[0]
                                            // Index 0 is the reference, so it is only
                                            // null-checked. Every later entry must share its
                                            // product type unless that entry is "play_pass_subs".
                                            for (index in 0 until params.size) {
                                                val other = params[index]
                                                if (other == null) {
                                                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                                                }
                                                if (index != 0) {
                                                    val otherDetails = other.a
                                                    if (!otherDetails.d.equals(firstParams.a.d) && !otherDetails.d.equals("play_pass_subs")) {
                                                        throw IllegalArgumentException("All products should have same ProductType.")
                                                    }
                                                }
                                            }
                                            val dataSerializerString = firstParams.a.b.optString("packageName")
                                            // Package names are compared only when neither the
                                            // first entry nor the current entry is
                                            // "play_pass_subs".
                                            for (other in params) {
                                                if (!firstParams.a.d.equals("play_pass_subs") && !other.a.d.equals("play_pass_subs") && !dataSerializerString.equals(other.a.b.optString("packageName"))) {
                                                    throw IllegalArgumentException("All products must have the same package name.")
                                                }
                                            }
                                            val billingParams = e_2()
                                            // True only when the first product carries a non-empty
                                            // packageName. For example, "" gives false.
                                            billingParams.a = hasProducts && !params[0].a.b.optString("packageName").isEmpty()
                                            billingParams.c = null
                                            billingParams.d = null
                                            // Old SKU information and an original external
                                            // transaction id are mutually exclusive. Neither is
                                            // supplied here, so the check passes.
                                            val hasOldSku = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                                            val hasExternalTransactionId = !TextUtils.isEmpty(null)
                                            if (hasOldSku != 0 && hasExternalTransactionId) {
                                                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                                            }
                                            val subParams = F.d_2()
                                            subParams.d = null
                                            subParams.c = 0
                                            subParams.f = null
                                            billingParams.e = subParams
                                            billingParams.g = ArrayList<Any?>()
                                            billingParams.b = false
                                            billingParams.f = zzai.zzj(params)
                                            val act: Activity? = manager.activity
                                            val client2 = manager.billingClient!!
                                            // A manager without an activity throws here, before
                                            // any billing call is made.
                                            act!!
                                            lateinit var result: f_2
                                            run launch@{
                                                if (client2.d != null && client2.d.b != null) {
                                                    // Readiness is checked again on this client. A
                                                    // client that is not ready ends as u_2.j with code
                                                    // 2.
                                                    if (!client2.a()) {
                                                        result = u_2.j
                                                        // Each failure logs s_2.a with its own first number
                                                        // and the fixed second number 2, then passes the
                                                        // same result to client2.e. The numbers used here
                                                        // are distinct so the failure paths can be told
                                                        // apart.
                                                        client2.i(s_2.a(2, 2, result))
                                                        client2.e(result)
                                                    } else {
                                                        val currentParams = ArrayList<Any?>()
                                                        currentParams.addAll(billingParams.g as ArrayList<*>)
                                                        val nextParams = billingParams.f as zzai<*>
                                                        CodeNames.requireNull(zzan.zza(currentParams, null))
                                                        val firstParams2 = zzan.zza(nextParams, null) as c_2
                                                        val details = firstParams2.a
                                                        val skuName = details.c
                                                        val skuType = details.d
                                                        // Subscription products need client2.i. Other
                                                        // product types skip this check.
                                                        val willNotAddSubscription = skuType.equals("subs") && !client2.i
                                                        if (willNotAddSubscription) {
                                                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                                                            result = u_2.l
                                                            client2.i(s_2.a(9, 2, result))
                                                            client2.e(result)
                                                        } else {
                                                            val subUpdate = billingParams.e as F.d_2
                                                            val willNotFitAfterLargeCart = billingParams.c != null || billingParams.d != null || subUpdate.f != null || subUpdate.c != 0 || billingParams.a || billingParams.b
                                                            if (willNotFitAfterLargeCart && !client2.k) {
                                                                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                                                                result = u_2.f
                                                                client2.i(s_2.a(18, 2, result))
                                                                client2.e(result)
                                                            } else if (currentParams.size > 1 && !client2.o) {
                                                                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                                                                result = u_2.m
                                                                client2.i(s_2.a(19, 2, result))
                                                                client2.e(result)
                                                            } else if (!nextParams.isEmpty() && !client2.p) {
                                                                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                                                                result = u_2.o
                                                                client2.i(s_2.a(20, 2, result))
                                                                client2.e(result)
                                                            } else {
                                                                var timeoutFuture: Future<*>?
                                                                var extraTag: Int
                                                                // client2.k selects the extra-params request (q_2).
                                                                // Without it the plain request (p_2) is sent, and no
                                                                // bundle of extras is built.
                                                                if (client2.k) {
                                                                    val hasOneTimePendingFlag = client2.l
                                                                    val hasSubPendingFlag = client2.q
                                                                    val flags = client2.t
                                                                    val hasOneTimeHold = flags.a
                                                                    val hasSubHold = flags.b
                                                                    val isBuildToolsApi = client2.u
                                                                    val str2 = client2.b
                                                                    val extraParams = Bundle()
                                                                    extraParams.putString("playBillingLibraryVersion", str2)
                                                                    val prorationMode = subUpdate.c
                                                                    if (prorationMode != 0) {
                                                                        extraParams.putInt("prorationMode", prorationMode)
                                                                    }
                                                                    if (!TextUtils.isEmpty(billingParams.c as String?)) {
                                                                        extraParams.putString("accountId", billingParams.c as String?)
                                                                    }
                                                                    if (!TextUtils.isEmpty(billingParams.d as String?)) {
                                                                        extraParams.putString("obfuscatedProfileId", billingParams.d as String?)
                                                                    }
                                                                    if (billingParams.b) {
                                                                        extraParams.putBoolean("isOfferPersonalizedByDeveloper", true)
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        extraParams.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(null as String?)))
                                                                    }
                                                                    if (!TextUtils.isEmpty(subUpdate.d as String?)) {
                                                                        extraParams.putString("oldSkuPurchaseToken", subUpdate.d as String?)
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        extraParams.putString("oldSkuPurchaseId", null)
                                                                    }
                                                                    if (!TextUtils.isEmpty(subUpdate.f as String?)) {
                                                                        extraParams.putString("originalExternalTransactionId", subUpdate.f as String?)
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        extraParams.putString("paymentsPurchaseParams", null)
                                                                    }
                                                                    // Each pending-purchase key needs both the client
                                                                    // flag and the matching flag in client2.t.
                                                                    if (hasOneTimePendingFlag && hasOneTimeHold) {
                                                                        extraParams.putBoolean("enablePendingPurchases", true)
                                                                    }
                                                                    if (hasSubPendingFlag && hasSubHold) {
                                                                        extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true)
                                                                    }
                                                                    if (isBuildToolsApi) {
                                                                        extraParams.putBoolean("enableAlternativeBilling", true)
                                                                    }
                                                                    if (!currentParams.isEmpty()) {
                                                                        val skuArray = ArrayList<String>()
                                                                        ArrayList<String>()
                                                                        ArrayList<String>()
                                                                        ArrayList<String>()
                                                                        ArrayList<String>()
                                                                        val iterator2 = currentParams.iterator()
                                                                        if (iterator2.hasNext()) {
                                                                            CodeNames.requireNull(iterator2.next())
                                                                            throw NullPointerException()
                                                                        }
                                                                        if (!skuArray.isEmpty()) {
                                                                            extraParams.putStringArrayList("skuDetailsTokens", skuArray)
                                                                        }
                                                                        if (currentParams.size > 1) {
                                                                            val subSkuList = ArrayList<String>(currentParams.size - 1)
                                                                            val subTypeList = ArrayList<String>(currentParams.size - 1)
                                                                            if (1 < currentParams.size) {
                                                                                CodeNames.requireNull(currentParams[1])
                                                                                throw NullPointerException()
                                                                            }
                                                                            extraParams.putStringArrayList("additionalSkus", subSkuList)
                                                                            extraParams.putStringArrayList("additionalSkuTypes", subTypeList)
                                                                        }
                                                                    } else {
                                                                        // The first product travels separately as
                                                                        // skuName/skuType, so only entries after index 0
                                                                        // become additionalSkus. For example, 3 products
                                                                        // give 2 additional SKUs, matching the size - 1
                                                                        // capacity.
                                                                        val subSkuList = ArrayList<String>(nextParams.size - 1)
                                                                        val subTypeList = ArrayList<String>(nextParams.size - 1)
                                                                        val cachedList = ArrayList<String>()
                                                                        val offerList = ArrayList<String>()
                                                                        val docIdList = ArrayList<String>()
                                                                        for (index in 0 until nextParams.size) {
                                                                            val extraParam = nextParams[index] as c_2
                                                                            val productDetails = extraParam.a
                                                                            val detailsToken = productDetails.f
                                                                            if (!detailsToken.isEmpty()) {
                                                                                cachedList.add(detailsToken)
                                                                            }
                                                                            // An offer token is added for every entry, even
                                                                            // empty ones, so positions in offerList line up with
                                                                            // the product order. Details tokens and doc ids skip
                                                                            // empty values.
                                                                            offerList.add(extraParam.b)
                                                                            val serializedDocId = productDetails.g
                                                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                                                docIdList.add(serializedDocId)
                                                                            }
                                                                            if (index > 0) {
                                                                                subSkuList.add((nextParams[index] as c_2).a.c)
                                                                                subTypeList.add((nextParams[index] as c_2).a.d)
                                                                            }
                                                                        }
                                                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerList)
                                                                        if (!cachedList.isEmpty()) {
                                                                            extraParams.putStringArrayList("skuDetailsTokens", cachedList)
                                                                        }
                                                                        if (!docIdList.isEmpty()) {
                                                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIdList)
                                                                        }
                                                                        if (!subSkuList.isEmpty()) {
                                                                            extraParams.putStringArrayList("additionalSkus", subSkuList)
                                                                            extraParams.putStringArrayList("additionalSkuTypes", subTypeList)
                                                                        }
                                                                    }
                                                                    // An offer-token list needs client2.m. Without it
                                                                    // the launch fails with code 21 before anything is
                                                                    // submitted.
                                                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client2.m) {
                                                                        result = u_2.n
                                                                        client2.i(s_2.a(21, 2, result))
                                                                        client2.e(result)
                                                                        return@launch
                                                                    }
                                                                    val hasSkuPackage: Int
                                                                    if (!TextUtils.isEmpty(firstParams2.a.b.optString("packageName"))) {
                                                                        extraParams.putString("skuPackageName", firstParams2.a.b.optString("packageName"))
                                                                        hasSkuPackage = 1
                                                                    } else {
                                                                        hasSkuPackage = 0
                                                                    }
                                                                    if (!TextUtils.isEmpty(null)) {
                                                                        extraParams.putString("accountName", null)
                                                                    }
                                                                    // A null host intent is logged and skipped rather
                                                                    // than failing the launch.
                                                                    val hostIntent = act.intent
                                                                    if (hostIntent == null) {
                                                                        zzb.zzk("BillingClient", "Activity's intent is null.")
                                                                    } else if (!TextUtils.isEmpty(hostIntent.getStringExtra("PROXY_PACKAGE"))) {
                                                                        val proxyPackage = hostIntent.getStringExtra("PROXY_PACKAGE")
                                                                        extraParams.putString("proxyPackage", proxyPackage)
                                                                        // A missing proxy package is recorded as "package
                                                                        // not found" rather than aborting the purchase.
                                                                        try {
                                                                            val proxyPackageInfo = client2.e.packageManager.getPackageInfo(proxyPackage, 0)
                                                                            extraParams.putString("proxyPackageVersion", proxyPackageInfo.versionName)
                                                                        } catch (e: PackageManager.NameNotFoundException) {
                                                                            extraParams.putString("proxyPackageVersion", "package not found")
                                                                        }
                                                                    }
                                                                    // These are checked in priority order: 17 when p is
                                                                    // set and products are present, then 15 when n is
                                                                    // set and a package name was sent, then 9 when l is
                                                                    // set, otherwise 6.
                                                                    extraTag = if (client2.p && !nextParams.isEmpty()) {
                                                                        17
                                                                    } else if (client2.n && hasSkuPackage != 0) {
                                                                        15
                                                                    } else if (client2.l) {
                                                                        9
                                                                    } else {
                                                                        6
                                                                    }
                                                                    // The task is submitted with a 5000 ms limit, and
                                                                    // get below waits up to another 5000 ms. Both a
                                                                    // timeout and a cancellation end as u_2.k with code
                                                                    // 4; any other exception ends as u_2.j with code 5.
                                                                    timeoutFuture = client2.h(q_2(client2, extraTag, skuName, skuType, billingParams, extraParams), 5000L, null, client2.c)
                                                                    // extraTag has already been handed to q_2, so it is
                                                                    // reused here as the log code for a response without
                                                                    // a bundle. The plain path below uses 80 instead.
                                                                    extraTag = 78
                                                                } else {
                                                                    timeoutFuture = client2.h(p_2(client2, skuName, skuType, 2), 5000L, null, client2.c)
                                                                    extraTag = 80
                                                                }
                                                                try {
                                                                    // A null future from client2.h is treated as a
                                                                    // failure with code 25.
                                                                    if (timeoutFuture != null) {
                                                                        val extras = timeoutFuture.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                                                        val billingResponseCode = zzb.zzb(extras, "BillingClient")
                                                                        val debugMessage = zzb.zzg(extras, "BillingClient")
                                                                        if (billingResponseCode != 0) {
                                                                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: $billingResponseCode")
                                                                            result = u_2.a(billingResponseCode, debugMessage)
                                                                            // A null bundle is logged under the path-specific
                                                                            // code (78 or 80). A bundle with a non-zero code is
                                                                            // logged under 23.
                                                                            val eventTag = if (extras == null) extraTag else 23
                                                                            client2.i(s_2.a(eventTag, 2, result))
                                                                            client2.e(result)
                                                                        } else {
                                                                            val intent = Intent(act, ProxyBillingActivity::class.java)
                                                                            // On response code 0 the buy PendingIntent from the
                                                                            // bundle is forwarded to ProxyBillingActivity
                                                                            // started on act. client2.e is not called on this
                                                                            // path.
                                                                            intent.putExtra("BUY_INTENT", extras!!.getParcelable<PendingIntent>("BUY_INTENT"))
                                                                            act.startActivity(intent)
                                                                            result = u_2.i
                                                                        }
                                                                    } else {
                                                                        result = u_2.j
                                                                        client2.i(s_2.a(25, 2, result))
                                                                        client2.e(result)
                                                                    }
                                                                } catch (e2: TimeoutException) {
                                                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e2)
                                                                    result = u_2.k
                                                                    client2.i(s_2.a(4, 2, result))
                                                                    client2.e(result)
                                                                } catch (e: CancellationException) {
                                                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                                                                    result = u_2.k
                                                                    client2.i(s_2.a(4, 2, result))
                                                                    client2.e(result)
                                                                } catch (e: Exception) {
                                                                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                                                                    result = u_2.j
                                                                    client2.i(s_2.a(5, 2, result))
                                                                    client2.e(result)
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // This branch logs the result but, unlike the other
                                                    // failures, does not pass it to client2.e.
                                                    result = u_2.q
                                                    client2.i(s_2.a(12, 2, result))
                                                }
                                            }
                                            val responseCode = result.a
                                            LIB-OUT */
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
