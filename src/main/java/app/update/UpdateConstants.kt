package app.update

import android.util.Log

/** The in-app update settings of the main screen and its debug log. */
object UpdateConstants {
    /** The update type NewMainFragment checks for ("flexible", as the remote-config default inapp_update_type). */
    var selectedUpdate: String = "flexible"

    @JvmStatic
    fun log(message: String) {
        Log.d("InAppUpdate", message)
    }
}
