// Stand-in for Google Play Billing (com.android.billingclient:billing) BillingClientStateListener, not on Maven Central.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
