package app.premium

import com.android.billingclient.api.ProductDetails

/**
 * The billing state the premium dialog reads: whether billing can be used, and the lifetime "remove_ads" product
 * (set by BillingResultListener when the product details arrive; the stand-in billing returns none).
 */
object BillingCache {
    var isBillingAvailable = false
    var productDetails: ProductDetails? = null
}
