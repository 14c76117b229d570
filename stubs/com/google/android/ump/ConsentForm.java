// Stand-in for Google's User Messaging Platform (user-messaging-platform) ConsentForm, not on Maven Central.
// Consent is never required here, so no form is ever shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
