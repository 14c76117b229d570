package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LanguageManager {
    /** Makes [code] the default locale and returns [context] with a configuration in it. */
    fun setLocalLanguage(context: Context, code: String): Context {
        val locale = Locale(code)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
