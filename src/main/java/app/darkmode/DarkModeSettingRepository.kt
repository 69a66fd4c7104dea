/*
 * Keeps the dark mode setting as one int in SharedPreferences and returns 4 when nothing was
 * saved; writes use apply(), so they reach disk asynchronously.
 */
package app.darkmode

import android.content.SharedPreferences

class DarkModeSettingRepository(private val sharedPreferences: SharedPreferences) {

    fun getDarkModeSetting() = sharedPreferences.getInt(SETTING_DARK_MODE, 4)

    fun saveDarkModeSetting(darkModeSetting: Int) = sharedPreferences.edit().putInt(SETTING_DARK_MODE, darkModeSetting).apply()

    companion object {
        private const val SETTING_DARK_MODE = "SETTING_DARK_MODE"
    }
}
