/*
 * Stores the chosen app language in private shared preferences and pushes it into the resource
 * configuration of an activity's and the application's base contexts. Choosing SYSTEM restores the
 * locales saved by captureSystemLocales, so that method must run before any apply call.
 */
package locale

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.LocaleList
import app.settings2.Language
import java.util.Locale

class LanguageManager(private val app: Application) {
    /**
     * The preference file is named after the package name plus "_LANG_PREF", and mode 0 is
     * MODE_PRIVATE.
     */
    private val preferences: SharedPreferences = app
            .getSharedPreferences(
                    app.packageName + "_LANG_PREF",
                    0
            )

    fun captureSystemLocales(context: android.content.Context) {
        val locales = context.resources.configuration.locales
        origLocales = locales
    }

    /**
     * The setter uses apply(), which writes to disk in the background, but later reads through the
     * same preferences object already see the new value.
     */
    var selectedLanguage: Language
        get() = Language.fromCode(
                preferences.getString(
                        PREF_LANGUAGE,
                        ""
                )
        )
        set(value) = preferences
                .edit()
                .putString(
                        PREF_LANGUAGE,
                        value.languageCode
                )
                .apply()

    lateinit var origLocales: LocaleList

    fun applyLocale(base: Context) {
        val configuration = base.resources.configuration
        val language = selectedLanguage

        when (language) {
            // This reads the lateinit origLocales, which throws if captureSystemLocales has not
            // been called.
            Language.SYSTEM -> base.resources.configuration.locales = origLocales
            else -> {
                // The !! throws if a language other than SYSTEM has no code.
                val code = language.languageCode!!
                configuration.setLocale(Locale.forLanguageTag(code))
            }
        }

        // Writes the edited configuration back with the current display metrics so later resource
        // lookups use it.
        base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
    }

    fun applyToActivity(activity: Activity) {
        val context = activity.baseContext
        applyLocale(context)
        applyToApplication(app)
    }

    fun applyToApplication(app: Application) {
        val context = app.baseContext
        applyLocale(context)
    }

    companion object {
        private const val PREF_LANGUAGE = "PREF_LANGUAGE"
    }
}
