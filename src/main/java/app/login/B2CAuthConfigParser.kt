/*
 * Reads and writes a single B2C auth config as JSON, using a Moshi adapter that is created on
 * first use.
 */
package app.login

import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.File

class B2CAuthConfigParser(private val moshi: Moshi) {

    private val adapter: JsonAdapter<B2CAuthConfig> by lazy { moshi.adapter(B2CAuthConfig::class.java) }

    fun parseConfig(file: File): B2CAuthConfig {
        return file.bufferedReader()
                .use { it.readText() }
                .let { adapter.fromJson(it)!! }
    }

    fun serializeConfig(b2CAuthConfig: B2CAuthConfig): String = adapter.toJson(b2CAuthConfig)
}
