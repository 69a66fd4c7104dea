/*
 * Applies an AppCompatDelegate night mode and saves its mapped stored value through the
 * repository. Calling applyStoredMode at startup restores whichever mode useSystemDefault or
 * setDarkModeEnabled last saved.
 */
package app.darkmode

import androidx.appcompat.app.AppCompatDelegate

class DarkModeController(
    private val darkModeSettingRepository: DarkModeSettingRepository,
    private val mapper: DarkModeMapper
) {

    fun useSystemDefault() = applyMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    fun applyStoredMode() {
        val storedMode = darkModeSettingRepository.getDarkModeSetting()
        AppCompatDelegate.setDefaultNightMode(mapper.toNightMode(storedMode))
    }

    fun setDarkModeEnabled(enabled: Boolean) =
        applyMode(if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)

    private fun applyMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
        // Applied before saving; for example MODE_NIGHT_YES is stored as 2 and
        // MODE_NIGHT_FOLLOW_SYSTEM as 3.
        darkModeSettingRepository.saveDarkModeSetting(mapper.toStoredSetting(mode))
    }

}
