/*
 * Supplies a string through a function that the outer class delegates to. Its nested provider
 * returns the map tile URL for the current theme, reading the config on each call. When the config
 * has no URL, it returns an empty string.
 */
package galmenia.requests

import app.config.CoreConfigManager
import app.darkmode.DarkModeEnabledCheck

class DelegatingStringProvider(
    private val delegate: () -> String
) : () -> String by delegate {

    constructor(configDrivenProvider: ConfigDrivenStringProvider) : this(configDrivenProvider as () -> String)

    class ConfigDrivenStringProvider internal constructor(
        private val configManager: CoreConfigManager,
        private val isDarkModeEnabledUseCase: DarkModeEnabledCheck
    ) : () -> String {
        override fun invoke(): String {
            return when (isDarkModeEnabledUseCase()) {
                true -> configManager.getMapTileDarkUrl().orEmpty()
                false -> configManager.getMapTileLightUrl().orEmpty()
            }
        }
    }
}
