/*
 * Serializes login query parameters to JSON with Moshi, then Base64-encodes the UTF-8 bytes into a
 * string.
 */
package login

import android.util.Base64
import app.ext.lazyUnsafe
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class LoginQueryParamsEncoder(private val moshi: Moshi) {

    /**
     * The Moshi adapter is created on its first use and is reused after that.
     */
    private val adapterLazy = lazyUnsafe<JsonAdapter<LoginQueryParameters>> {
        moshi.adapter(LoginQueryParameters::class.java)
    }

    private val adapter
        get() = adapterLazy.value

    fun encode(loginQueryParameters: LoginQueryParameters): String {
        return adapter.toJson(loginQueryParameters)
            .toByteArray()
            .let { Base64.encode(it, Base64.DEFAULT) }
            .toString(charset = Charsets.UTF_8)
    }
}
