package analytics

import android.content.Context
import app.filemove.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

/** Hands each app event to Firebase Analytics. */
object Analytics {
    fun logEvent(context: Context, event: AnalyticsEvent) {
        FirebaseAnalytics.getInstance(context).logEvent(event.name, null)
    }
}
