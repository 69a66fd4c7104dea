/*
 * Resolves the authentication configuration for the active environment and delivers it lazily
 * through an RxJava Single. The nested resolver picks the first list entry whose environment
 * equals the active config name. It overlays the user agent and keep-me-signed-in flag stored in
 * the session, then bundles the result with the scopes and layout state. Failures surface as
 * IOException.
 */
package app.auth.login

import app.config.CoreConfigManager
import app.login.AssetB2CAuthConfigLoader
import app.msal.repository.SessionPrefs
import io.reactivex.Single
import java.io.IOException

class AuthConfigProvider(private val synchronous: ConfigResolver) {

    /**
     * Each subscription runs a fresh resolution; nothing is read beforehand.
     */
    fun loadConfigSingle(): Single<ConfigAndScopes> {

        return Single.fromCallable(synchronous)
    }

    class ConfigResolver(
        private val b2CAuthConfigListReader: AssetB2CAuthConfigLoader,
        private val configManager: CoreConfigManager,
        private val msalConfigRepository: SessionPrefs
    ) : () -> ConfigAndScopes {

        override fun invoke(): ConfigAndScopes {

            val env = configManager.getConfig().name
            // Loader failures are rewrapped as IOException so callers see one error type.
            val configsList = try {
                b2CAuthConfigListReader.loadConfigurations()
            } catch (e: Exception) {
                throw IOException("Config list reader caused an exception", e)
            }

            val configAndScopes = configsList.configsList.find { it.environment == env }
                ?.config
                ?.let { config ->

                    val userAgent = msalConfigRepository
                        .userAgent
                        ?: config.authUserAgent

                    // A stored flag wins even when false; only a null preference falls back to the
                    // layout default.
                    val displayKeepMeSignedIn = msalConfigRepository
                        .kmsi
                        ?: configsList.layoutState.displayCheckboxKeepMeSignedIn

                    val updatedLayoutState = configsList
                        .layoutState
                        .copy(displayCheckboxKeepMeSignedIn = displayKeepMeSignedIn)

                    ConfigAndScopes(
                        config = config.copy(authUserAgent = userAgent),
                        scopesStrings = configsList.scopes,
                        layoutState = updatedLayoutState,
                    )
                }

            return configAndScopes ?: throw IOException("Config file for selected environment ($env) is missing")
        }
    }
}
