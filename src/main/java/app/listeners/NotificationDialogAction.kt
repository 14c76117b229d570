package app.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The links of the notification-permission dialog (NewMainFragment): 2 (tv_privacy) opens the privacy policy page,
 * as the Settings row does; 3 (tv_terms) the terms page, as the premium dialog's Terms link does.
 */
class NotificationDialogAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val page = if (kind == 3) "https://vendor.example/terms-conditions/" else "https://policy.example/privacy/"
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
