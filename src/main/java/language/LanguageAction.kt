/*
 * Handles the buttons of LanguageActivity, with `action` choosing the behaviour: 0 confirms the
 * chosen language, 1 goes back, and any other value hides the container frame. Confirming compares
 * the adapter's selection with the stored language code and stored position. It either just closes
 * the screen, or saves the new choice, applies the locale and restarts NewMainActivity in a fresh
 * task. Failures while confirming are logged and leave the screen open.
 */
package language

import analytics.Analytics
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import app.filemove.AnalyticsEvent
import app.listeners.*
import app.filemove.AppUtils
import com.syneza.newgalleryapp.application.MyApplication
import com.syneza.newgalleryapp.ui.language.LanguageActivity
import com.syneza.newgalleryapp.ui.main.NewMainActivity
import locale.LanguageManager

class LanguageAction(
    language: LanguageActivity,
    val action: Int
) : () -> Unit {
    val activity = language

    /**
     * Delegating here lets an instance be passed directly as a `() -> Unit` click callback.
     */
    override fun invoke() = perform()

    fun perform() {
        when (action) {
            0 -> {
                Analytics.logEvent(
                    activity,
                    AnalyticsEvent.LANGUAGE_DONE_PRESS
                )
                try {
                    // An out-of-range selectedPosition throws here, and the catch below absorbs
                    // it.
                    val selectedLang =
                        activity.adapter.languages[activity.adapter.selectedPosition]
                    Log.e("lang", selectedLang.toString())
                    with(activity) {
                        val currentLang =
                            AppUtils.getString(
                                this,
                                "language_code"
                            )!!
                        val firstOpen =
                            AppUtils.getInt(this, "lang_pos", -1)
                        Log.i(
                            "TAG",
                            "changeLanguage: ${selectedLang.languageCode == currentLang} is First time ${MyApplication.isFirstTime}"
                        )
                        // Example: stored "en", selected "en", lang_pos 3 closes without saving.
                        // With lang_pos 0 the same language still falls through to the checks
                        // below.
                        if (selectedLang.languageCode == currentLang && firstOpen != 0) {
                            finish()
                        } else {
                            // Selecting the same list position as the one stored also closes
                            // without saving anything.
                            if (firstOpen == adapter.selectedPosition) {
                                this@with.finish()
                            } else {
                                // The value comes before the key in these AppUtils writers.
                                AppUtils.putString(
                                    this,
                                    selectedLang.languageCode,
                                    "language_code"
                                )
                                AppUtils.putString(this, selectedLang.language, "language")
                                MyApplication.isFirstTime = true
                                AppUtils.putInt(this, adapter.selectedPosition, "lang_pos")
                                val languageManager = MyApplication.appComponent
                                // Without appComponent the choice is still stored above, but no
                                // locale is applied here.
                                if (languageManager != null) {
                                    val languageCode = selectedLang.languageCode
                                    (languageManager.preferences as SharedPreferences).edit()
                                        .putString("language_key", languageCode).commit()
                                    LanguageManager.setLocalLanguage(this, languageCode)
                                }
                                with(Intent(this, NewMainActivity::class.java)) {
                                    // Together these flags clear the back stack, so only a fresh
                                    // NewMainActivity runs under the new locale.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    startActivity(this)
                                }
                                activity.finish()
                            }
                        }
                    }

                } catch (ex: Exception) {
                    Log.e("TAG", "changeLanguage: ", ex)
                }

            }

            1 -> {
                Analytics.logEvent(
                    activity,
                    AnalyticsEvent.LANGUAGE_BACK_PRESS
                )
                activity.finish()
            }

            else -> {
                // Every action code other than 0 and 1 lands here.
                activity.binding.containerFrame.hide()
            }
        }
    }
}
