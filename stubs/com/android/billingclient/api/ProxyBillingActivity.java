// Stand-in for Google Play Billing (com.android.billingclient:billing) ProxyBillingActivity, not on Maven Central: the activity the
// library starts to show Play's purchase screen. With no Play Store it finishes at once with RESULT_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
