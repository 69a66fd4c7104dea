/*
 * Keeps session flags in the private MSAL_CONFIG shared preferences. Keys that were never written
 * read back as null. A null assignment is ignored, so only clear() removes a stored value. Writes
 * go through apply(), which is asynchronous.
 */
package app.msal.repository

import android.content.Context
import android.content.SharedPreferences

class SessionPrefs(private val prefs: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences("MSAL_CONFIG", Context.MODE_PRIVATE))

    fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Null means the flag was never stored, which lets callers tell an unset flag apart from an
     * explicit false.
     */
    var kmsi: Boolean?
        get() = if (prefs.contains("KMSI")) prefs.getBoolean("KMSI", false) else null
        set(value) {
            if (value != null) prefs.edit().putBoolean("KMSI", value).apply()
        }

    var userAgent: String?
        get() = prefs.getString("USER_AGENT", null)
        set(value) {
            if (value != null) prefs.edit().putString("USER_AGENT", value).apply()
        }

    companion object
}
