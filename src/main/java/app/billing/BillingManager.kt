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
