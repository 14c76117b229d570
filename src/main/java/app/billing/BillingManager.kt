package app.billing

import F1.b_2
import F1.f_2
import F1.j_2
import F1.m_2
import F1.n_2
import F1.o_2
import F1.r_2
import F1.s_2
import F1.u_2

import analytics.Analytics

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzb
import com.syneza.newgalleryapp.ui.main.NewMainActivity

import utils.PurchaseState

import app.filemove.AnalyticsEvent

class BillingManager {

    var activity: Activity? = null
    var listener: BillingEventSink? = null

    var inAppSkus: ArrayList<String>? = null
    var subsSkus: ArrayList<String>? = null
    var inAppProductList: List<j_2>? = null
    var subsProductList: List<j_2>? = null

    var billingClient: b_2? = null

    var connecting = false

    fun startConnection() {
        val client = billingClient
        if (client != null) {
            if (client.a()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.j(s_2.b(6))
                onSetupFinished(u_2.i)
            } else {
                // Error code reported when the billing service cannot be bound
                var reason = 1
                if (client.a == 1) {
                    zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
                    val result = u_2.d
                    client.i(s_2.a(37, 6, result))
                    onSetupFinished(result)
                } else if (client.a == 3) {
                    zzb.zzk(
                        "BillingClient",
                        "Client was already closed and can't be reused. Please create another instance."
                    )
                    val result = u_2.j
                    client.i(s_2.a(38, 6, result))
                    onSetupFinished(result)
                } else {
                    client.a = 1
                    zzb.zzj("BillingClient", "Starting in-app billing setup.")
                    client.h = r_2(client, this)
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    intent.setPackage("com.android.vending")
                    val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                    if (services != null && services.isNotEmpty()) {
                        val serviceInfo: ServiceInfo? = services[0].serviceInfo
                        if (serviceInfo != null) {
                            val packageName = serviceInfo.packageName
                            val name = serviceInfo.name
                            if ("com.android.vending" == packageName && name != null) {
                                val component = ComponentName(packageName, name)
                                val bindIntent = Intent(intent)
                                bindIntent.component = component
                                bindIntent.putExtra("playBillingLibraryVersion", client.b)
                                if (client.e.bindService(bindIntent, client.h, 1)) {
                                    zzb.zzj("BillingClient", "Service was bonded successfully.")
                                    return
                                }
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                                reason = 39
                            } else {
                                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                                reason = 40
                            }
                        }
                    } else {
                        reason = 41
                    }
                    client.a = 0
                    zzb.zzj("BillingClient", "Billing service unavailable on device.")
                    val result = u_2.c
                    client.i(s_2.a(reason, 6, result))
                    onSetupFinished(result)
                }
            }
        }
    }

    fun onSetupFinished(result: f_2) {
        when (result.a) {
            // OK
            0 -> {
                val inAppSkus = inAppSkus
                if (inAppSkus != null) {
                    val detailsParamsBuilder = f.a_2()
                    val products = ArrayList<n_2>()
                    for (sku in inAppSkus) {
                        val productBuilder = m_2()
                        productBuilder.b = sku
                        productBuilder.c = "inapp"
                        val product = productBuilder.a()
                        products.add(product)
                    }
                    detailsParamsBuilder.g(products)
                    billingClient!!.b(
                        o_2(detailsParamsBuilder),
                        BillingResultListener(this, BillingResultListener.MODE_LIFETIME)
                    )
                }
                val subsSkus = subsSkus
                if (subsSkus != null) {
                    val detailsParamsBuilder = f.a_2()
                    val products = ArrayList<n_2>()
                    for (sku in subsSkus) {
                        val productBuilder = m_2()
                        productBuilder.b = sku
                        productBuilder.c = "subs"
                        val product = productBuilder.a()
                        products.add(product)
                    }
                    detailsParamsBuilder.g(products)
                    billingClient!!.b(
                        o_2(detailsParamsBuilder),
                        BillingResultListener(this, BillingResultListener.MODE_UPDATE)
                    )
                }

                if (this.inAppSkus != null) {
                    val purchasesParams = e0.u_2()
                    purchasesParams.b = "inapp"
                    billingClient!!.c(
                        purchasesParams,
                        BillingResultListener(this, BillingResultListener.MODE_LIFETIME_PURCHASES)
                    )
                }
                if (this.subsSkus != null) {
                    val purchasesParams = e0.u_2()
                    purchasesParams.b = "subs"
                    billingClient!!.c(
                        purchasesParams,
                        BillingResultListener(this, BillingResultListener.MODE_UPDATE_PURCHASES)
                    )
                }
            }

            // USER_CANCELED
            1 -> {
                val sink = listener
                if (sink != null) {
                    val mainActivity = sink as NewMainActivity
                    PurchaseState.setInProgress(mainActivity, false)
                    mainActivity.mainViewModel.purchaseInProgressData.value = false
                }
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                val sink = listener
                if (sink != null) {
                    (sink as NewMainActivity).onPremium("itemAlreadyOwned")
                }
            }
        }
    }

    fun onPurchasesUpdated(result: f_2, purchases: MutableList<Purchase>?) {
        when (result.a) {
            // OK
            0 -> {
                if (purchases != null) {
                    val sink = listener
                    if (sink != null) {
                        val mainActivity = sink as NewMainActivity
                        Analytics.logEvent(mainActivity, AnalyticsEvent.PREMIUM_PURCHASE_SUCCESS)
                        for (purchase in purchases) {
                            mainActivity.handlePurchase(purchase, "billingPurchased")
                        }
                    }
                }
            }

            // USER_CANCELED
            1 -> {
                val sink = listener
                if (sink != null) {
                    val mainActivity = sink as NewMainActivity
                    PurchaseState.setInProgress(mainActivity, false)
                    mainActivity.mainViewModel.purchaseInProgressData.value = false
                }
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                val sink = listener
                if (sink != null) {
                    (sink as NewMainActivity).onPremium("itemAlreadyOwned")
                }
            }
        }
    }

}
