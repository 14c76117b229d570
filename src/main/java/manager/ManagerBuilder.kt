package manager

import android.content.Context
import android.content.SharedPreferences
import locale.LanguageManager

/**
 * The app's locale wrapper: every activity context is wrapped in the language the user picked
 * (saved under "language_key" by the language screen).
 */
class ManagerBuilder(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("language_manager", Context.MODE_PRIVATE)

    fun wrapContext(context: Context): Context {
        val code = preferences.getString("language_key", null) ?: return context
        return LanguageManager.setLocalLanguage(context, code)
    }

    fun onConfigurationChanged(context: Context) {
        wrapContext(context)
    }
}
