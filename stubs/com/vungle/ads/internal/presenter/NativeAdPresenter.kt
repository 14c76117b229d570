// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads, not on Maven Central) NativeAdPresenter: only the member that
// the app's merged dismiss listener (app.ui.dialog.DialogDismissListener, kinds above 1) names. No Vungle ad is ever
// shown here, so its dialog never exists and the member does nothing.
package com.vungle.ads.internal.presenter

import android.content.DialogInterface

class NativeAdPresenter {
    companion object {
        @JvmStatic
        fun b(presenter: NativeAdPresenter, dialog: DialogInterface?) {
        }
    }
}
