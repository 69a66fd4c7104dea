/*
 * Translates between stored dark mode values and AppCompatDelegate night modes; unknown stored
 * values read as follow-system.
 */
package app.darkmode

import androidx.appcompat.app.AppCompatDelegate

class DarkModeMapper {
    // Stored setting (1 = off, 2 = on, 3 and 4 = follow system) to night mode
    private val modeByValue = mapOf(
        1 to AppCompatDelegate.MODE_NIGHT_NO,
        2 to AppCompatDelegate.MODE_NIGHT_YES,
        3 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        4 to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    )

    fun toNightMode(value: Int): Int = modeByValue[value] ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

    /**
     * Returns the first key in map order whose mode matches, so follow-system gives 3 and a mode
     * with no entry gives 4.
     */
    fun toStoredSetting(value: Int): Int = modeByValue.filterValues {
        it != 4
    }.entries.firstOrNull {
        it.value == value
    }?.key ?: 4
}
