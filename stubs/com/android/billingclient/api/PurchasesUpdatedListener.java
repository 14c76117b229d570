// Stand-in for Google Play Billing (com.android.billingclient:billing) PurchasesUpdatedListener, not on Maven Central.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
