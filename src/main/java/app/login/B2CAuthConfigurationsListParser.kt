/*
 * Parses a list of B2C auth configurations from a JSON stream, using a Moshi adapter created on
 * first use.
 */
package app.login

import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfigurationsList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.InputStream

class B2CAuthConfigurationsListParser(private val moshi: Moshi) {
    private val adapter: JsonAdapter<B2CAuthConfigurationsList> by lazy { moshi.adapter(B2CAuthConfigurationsList::class.java) }

    fun parseConfigurations(inputStream: InputStream): B2CAuthConfigurationsList {
        return inputStream
                .bufferedReader()
                .use { it.readText() }
                .let { adapter.fromJson(it)!! }
    }
}
