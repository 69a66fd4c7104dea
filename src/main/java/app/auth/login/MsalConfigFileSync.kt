/*
 * Keeps the cached configuration file in step with a given B2C config and returns that file
 * through a Single. The check runs on subscription. The config is serialized and written when no
 * file is cached or the cached one no longer matches. The cache is then read back.
 */
package app.auth.login

import app.auth.LoginConfigCache
import app.ext.Logger
import app.login.B2CAuthConfigParser
import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfig
import io.reactivex.Single
import java.io.File
import java.io.IOException

class MsalConfigFileSync(
    private val msalConfigFileRepository: LoginConfigCache,
    private val msalAuthConfigParser: B2CAuthConfigParser,
) {

    fun getConfigFileSingle(b2CAuthConfig: B2CAuthConfig): Single<File> {

        return Single.fromCallable { syncConfigFile(b2CAuthConfig) }
    }

    private fun syncConfigFile(b2CAuthConfig: B2CAuthConfig): File {

        val cachedFile = msalConfigFileRepository.getCachedConfig()
        if (cachedFile == null) {

            val newConfigContent = msalAuthConfigParser.serializeConfig(b2CAuthConfig)
            msalConfigFileRepository.writeConfig(newConfigContent)
        } else {

            // A parse failure yields null, which never equals the non-null argument, so an
            // unreadable file gets overwritten.
            val cachedConfig = try {
                msalAuthConfigParser.parseConfig(cachedFile)
            } catch (e: Exception) {
                Logger.error(this, "Exception while parsing auth config file", e)
                null
            }

            if (cachedConfig != b2CAuthConfig) {

                val newConfigContent = msalAuthConfigParser.serializeConfig(b2CAuthConfig)
                msalConfigFileRepository.writeConfig(newConfigContent)
            }
        }

        return msalConfigFileRepository.getCachedConfig() ?: throw IOException("No MSAL config was retrieved")
    }
}
