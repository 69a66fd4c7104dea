/*
 * Resolves the Azure login base URL from the current config, and falls back to a fixed URL chosen
 * by the config's environment name. The class can also be invoked as a plain function that returns
 * the URL.
 */
package app.login

import app.config.CoreConfigManager
import app.ext.Logger

class AzureBaseUrlProvider(private val configManager: CoreConfigManager) : () -> String {

    private fun fallbackUrlForEnvironment(configEnvironment: String): String {
        Logger.debug(this, "Backing off for azure base url for environment $configEnvironment")
        // Only "release" and "integration" have fallbacks; any other environment without a
        // configured URL throws.
        return when (configEnvironment) {
            "release" -> "https://login.autoclub.example"
            "integration" -> "https://login-i.autoclub.example"
            else -> throw RuntimeException("Azure base login url was not delivered, please check synced db")
        }
    }

    fun resolveBaseUrl(): String =
            configManager.getConfig().azureBaseUrl ?:
                    fallbackUrlForEnvironment(configManager.getConfig().name)

    override fun invoke(): String = resolveBaseUrl()
}
