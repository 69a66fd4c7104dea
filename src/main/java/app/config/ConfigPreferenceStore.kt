/*
 * Persists one EndpointsConfig as JSON in the private "CORE_CONFIG" preferences under "ENV_PREF",
 * converting both ways through the same Moshi adapter.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import crypto.xor.toValueChain
import de.renmeno.mobile.core.config.EndpointsConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Store for the config data.
 */
class ConfigPreferenceStore(context: Context, moshi: Moshi) {
    private val preferences: SharedPreferences = context.getSharedPreferences("CORE_CONFIG", Context.MODE_PRIVATE)
    private val adapter: JsonAdapter<EndpointsConfig> = moshi.adapter(EndpointsConfig::class.java)

    fun loadConfig(): EndpointsConfig? {
        val configString = preferences.getString("ENV_PREF", null)
        // Null when nothing was stored; otherwise the adapter parses the saved JSON.
        return configString?.let { adapter.fromJson(it) }
    }

    fun saveConfig(config: EndpointsConfig?) {
        val jsonString = config?.let { adapter.toJson(it) }
        // A null config stores a null string, which SharedPreferences treats as removing the key.
        preferences.edit().putString("ENV_PREF", jsonString).apply()
    }

    companion object {
        private val emptyBytes = ByteArray(0).toValueChain()
    }
}
