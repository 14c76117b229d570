package helpers

import android.content.Context
import app.filemove.AppUtils

/** Flags the app keeps in its preferences around the premium dialog and the pages it opens in a browser. */
object ResultUtils {
    /** Whether the premium dialog is on screen. */
    fun setDialogShowing(context: Context, showing: Boolean) =
        AppUtils.putBoolean(context, "premium_dialog_showing", showing)

    /** Off while the user leaves for a browser page (privacy, terms), so the return is not handled as an app resume. */
    fun setResumeHandlingEnabled(context: Context, enabled: Boolean) =
        AppUtils.putBoolean(context, "resume_handling_enabled", enabled)
}
