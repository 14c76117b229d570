/*
 * Handles the asynchronous replies to the product-details and purchase queries that BillingManager
 * starts once setup succeeds, one instance per query, with the mode saying which reply it is.
 * In-app product details are stored on the manager, and the "remove_ads" entry is cached in
 * BillingCache with its price shown through the activity and its view model. Subscription details
 * are only stored. Each owned in-app purchase goes to the activity's handlePurchase, while
 * subscription purchase replies are ignored. Nothing happens unless the response code is 0 (OK).
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener

import android.util.Log

import com.android.billingclient.api.Purchase
import com.syneza.newgalleryapp.ui.main.NewMainActivity

import app.premium.BillingCache


class BillingResultListener(val manager: BillingManager, val mode: Int) :
    ProductDetailsResponseListener, PurchasesResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        // Every mode other than MODE_LIFETIME falls to the branch that only stores
        // subsProductList, which is the MODE_UPDATE case.
        when (mode) {
            MODE_LIFETIME -> {
                if (result.responseCode == 0) {
                    manager.inAppProductList = list
                    val listener = manager.listener
                    if (listener != null) {
                        // The sink is cast with "as", so a sink of any other type throws a
                        // ClassCastException here.
                        val mainActivity = listener as NewMainActivity
                        for (productDetails in list) {
                            if (productDetails.productId == "remove_ads") {
                                Log.e("Test_Log", "Premium => SKU : Lifetime")
                                BillingCache.productDetails = productDetails
                                val inAppOffer = productDetails.oneTimePurchaseOfferDetails
                                if (inAppOffer != null) {
                                    // Removes only a trailing ".00": "$4.00" becomes "$4", while
                                    // "$4.50" stays unchanged.
                                    mainActivity.lifetimePrice =
                                        inAppOffer.formattedPrice.removeSuffix(".00")
                                    mainActivity.getMainViewModel().lifetimePriceData.value =
                                        mainActivity.lifetimePrice
                                }
                            }
                        }
                    }
                }
            }

            else -> if (result.responseCode == 0) manager.subsProductList =
                list
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        when (mode) {
            MODE_LIFETIME_PURCHASES -> {
                if (result.responseCode == 0) {
                    // An empty list means no in-app purchase is owned, so nothing is passed to the
                    // activity.
                    if (list.isNotEmpty()) {
                        val listener = manager.listener
                        if (listener != null) {
                            val mainActivity = listener as NewMainActivity
                            Log.e("Test_Log", "Premium => Handle Lifetime Purchase")
                            for (purchase in list) {
                                mainActivity.handlePurchase(purchase, "queryPurchaseResultInApp")
                            }
                        }
                    }
                }
            }

            // Subscription purchase results are not acted on.
            else -> {}
        }
    }

    companion object {
        // Purchases query results for in-app products
        const val MODE_LIFETIME_PURCHASES = 0

        // Purchases query results for subscriptions
        const val MODE_UPDATE_PURCHASES = 1

        // Product details results for in-app products
        const val MODE_LIFETIME = 2

        // Product details results for subscriptions
        const val MODE_UPDATE = 3
    }
}
