package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener

import analytics.Analytics

import android.app.Activity

import com.android.billingclient.api.Purchase
import com.syneza.newgalleryapp.ui.main.NewMainActivity

import utils.PurchaseState

import app.filemove.AnalyticsEvent

class BillingManager : BillingClientStateListener, PurchasesUpdatedListener {

    var activity: Activity? = null
    var listener: BillingEventSink? = null

    var inAppSkus: ArrayList<String>? = null
    var subsSkus: ArrayList<String>? = null
    var inAppProductList: List<ProductDetails>? = null
    var subsProductList: List<ProductDetails>? = null

    var billingClient: BillingClient? = null

    var connecting = false

    fun startConnection() {
        /* LIB-OUT: the library's own code, inlined here; the call below does its work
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
        LIB-OUT */
        billingClient?.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        when (result.responseCode) {
            // OK
            0 -> {
                val inAppSkus = inAppSkus
                if (inAppSkus != null) {
                    val detailsParamsBuilder = QueryProductDetailsParams.newBuilder()
                    val products = ArrayList<QueryProductDetailsParams.Product>()
                    for (sku in inAppSkus) {
                        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                        productBuilder.setProductId(sku)
                        productBuilder.setProductType("inapp")
                        val product = productBuilder.build()
                        products.add(product)
                    }
                    detailsParamsBuilder.setProductList(products)
                    billingClient!!.queryProductDetailsAsync(
                        detailsParamsBuilder.build(),
                        BillingResultListener(this, BillingResultListener.MODE_LIFETIME)
                    )
                }
                val subsSkus = subsSkus
                if (subsSkus != null) {
                    val detailsParamsBuilder = QueryProductDetailsParams.newBuilder()
                    val products = ArrayList<QueryProductDetailsParams.Product>()
                    for (sku in subsSkus) {
                        val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                        productBuilder.setProductId(sku)
                        productBuilder.setProductType("subs")
                        val product = productBuilder.build()
                        products.add(product)
                    }
                    detailsParamsBuilder.setProductList(products)
                    billingClient!!.queryProductDetailsAsync(
                        detailsParamsBuilder.build(),
                        BillingResultListener(this, BillingResultListener.MODE_UPDATE)
                    )
                }

                if (this.inAppSkus != null) {
                    val purchasesParams = QueryPurchasesParams.newBuilder()
                    purchasesParams.setProductType("inapp")
                    billingClient!!.queryPurchasesAsync(
                        purchasesParams.build(),
                        BillingResultListener(this, BillingResultListener.MODE_LIFETIME_PURCHASES)
                    )
                }
                if (this.subsSkus != null) {
                    val purchasesParams = QueryPurchasesParams.newBuilder()
                    purchasesParams.setProductType("subs")
                    billingClient!!.queryPurchasesAsync(
                        purchasesParams.build(),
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
                    mainActivity.getMainViewModel().purchaseInProgressData.value = false
                }
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                val sink = listener
                if (sink != null) {
                    (sink as NewMainActivity).activatePremium("itemAlreadyOwned")
                }
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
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
                    mainActivity.getMainViewModel().purchaseInProgressData.value = false
                }
            }

            // ITEM_ALREADY_OWNED
            7 -> {
                val sink = listener
                if (sink != null) {
                    (sink as NewMainActivity).activatePremium("itemAlreadyOwned")
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
