package app.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The links of the notification-permission dialog (NewMainFragment): 2 (tv_privacy) and 3 (tv_terms) open the
 * privacy policy page, as the Settings row does.
 */
class NotificationDialogAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
