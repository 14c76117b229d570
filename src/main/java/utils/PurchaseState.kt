package utils

import android.content.Context
import app.filemove.AppUtils

/** Whether a purchase flow is under way, kept in the app's preferences. */
object PurchaseState {
    fun setInProgress(context: Context, inProgress: Boolean) =
        AppUtils.putBoolean(context, "purchase_in_progress", inProgress)
}
