/*
 * Reports whether dark mode is on: a stored 2 is true, 1 is false, and every other value defers to
 * context.isNightMode().
 */
package app.darkmode

import android.content.Context
import app.ext.isNightMode

internal class DarkModeEnabledCheck(
    private val context: Context,
    private val darkModeSettingRepository: DarkModeSettingRepository
) : () -> Boolean {

    override fun invoke() = when (darkModeSettingRepository.getDarkModeSetting()) {
        2 -> true
        1 -> false
        3, 4 -> context.isNightMode()
        else -> context.isNightMode()
    }

}
