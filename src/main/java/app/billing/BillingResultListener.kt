package app.billing

import F1.f_2
import F1.j_2
import F1.k_2
import F1.l_2

import android.util.Log

import com.android.billingclient.api.Purchase
import com.syneza.newgalleryapp.ui.main.NewMainActivity

import premium.BillingCache

import app.listeners.StringUtils

class BillingResultListener(val manager: BillingManager, val mode: Int) :
    l_2, k_2 {
    override fun a(result: f_2, list: ArrayList<j_2>) {
        when (mode) {
            MODE_LIFETIME -> {
                if (result.a == 0) {
                    manager.inAppProductList = list
                    val listener = manager.listener
                    if (listener != null) {
                        val mainActivity = listener as NewMainActivity
                        for (productDetails in list) {
                            if (productDetails.c == "remove_ads") {
                                Log.e("Test_Log", "Premium => SKU : Lifetime")
                                BillingCache.lifetimeProduct = productDetails
                                val inAppOffer = productDetails.a()
                                if (inAppOffer != null) {
                                    mainActivity.lifetimePrice =
                                        StringUtils.removeSuffix(inAppOffer.a, ".00")
                                    mainActivity.mainViewModel.lifetimePriceData.value =
                                        mainActivity.lifetimePrice
                                }
                            }
                        }
                    }
                }
            }

            else -> if (result.a == 0) manager.subsProductList =
                list
        }
    }

    override fun b(result: f_2, list: MutableList<Purchase>) {
        when (mode) {
            MODE_LIFETIME_PURCHASES -> {
                if (result.a == 0) {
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
