/*
 * Keeps one active EndpointsConfig, chosen once by loadConfig and then fixed, and answers map tile
 * URL and release queries from it; tile URLs come from ConfigDatabaseReader keyed by the config's
 * name.
 */
package app.config

import crypto.xor.toValueChain
import de.renmeno.mobile.core.config.EndpointsConfig
import de.renmeno.mobile.core.config.Environments

/**
 * Holds the active endpoints configuration and resolves its URLs.
 */
class CoreConfigManager(
        private val repo: ConfigPreferenceStore,
        private val configDatabaseReader: ConfigDatabaseReader
) {

    private var config: EndpointsConfig? = null

    /**
     * Throws until loadConfig has set the config; the other getters give null or false instead.
     */
    fun getConfig(): EndpointsConfig = config!!

    fun getMapTileDarkUrl(): String? = config?.name?.let { configDatabaseReader.getUrl(it, "maptile_dark_url"); }

    fun getMapTileLightUrl(): String? = config?.name?.let { configDatabaseReader.getUrl(it, "maptile_light_url"); }

    fun isRelease(): Boolean = config?.name == "release"

    @Synchronized
    fun loadConfig(environments: Environments, environmentName: String?) {
        if (config != null) return //already loaded
        if (environmentName != null && environments.hasEnvironment(environmentName)) {
            config = environments.map[environmentName]
            repo.saveConfig(config)
            return
        }
        config = repo.loadConfig()
        if (config != null) return // from previous run
        if (environments.map.isEmpty()) throw IllegalStateException("Cannot load configuration when no environment is provided")
        if (environments.hasRelease) config = environments.getRelease()
        else config = environments.map.values.first()
    }

    fun saveConfig(config: EndpointsConfig?) {
        repo.saveConfig(config)
    }

    companion object {
        private val emptyBytes = ByteArray(0).toValueChain()
        fun getEmptyBytes() = emptyBytes
    }


}
