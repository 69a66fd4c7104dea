/*
 * Holds one named set of endpoint URLs read from JSON as a flat string map, and exposes each entry
 * through a typed getter keyed by the companion constants.
 */
package de.renmeno.mobile.core.config

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EndpointsConfig(
    val name: String,
    val urls: Map<String, String>
) {

    /**
     * Getters using !! throw NullPointerException when their key is absent; only the Azure and
     * login-config getters return null, and the pin list falls back to empty.
     */
    val apimUrl: String
        get() = urls[APIM_URL]!!

    val apimHilfeUrl: String
        get() = urls[APIM_HILFE_URL]!!

    val apilUrl: String
        get() = urls[APIL_URL]!!

    val ptvUrl: String
        get() = urls[PTV_URL]!!

    val azureBaseUrl: String?
        get() = urls[AZURE_BASE_URL]

    val maptileUrl: String
        get() = urls[MAPTILE_URL]!!

    val maptileDarktUrl: String
        get() = urls[MAPTILE_DARK_URL]!!

    val maptileLightUrl: String
        get() = urls[MAPTILE_LIGHT_URL]!!

    val loginConfigBaseUrl: String?
        get() = urls[LOGIN_CONFIG_BASE_URL]

    /**
     * Splits on commas without trimming, so "a, b" yields "a" and " b"; a missing key gives an
     * empty list.
     */
    val certificatePinningList: List<String>
        get() = urls[PINNED_CERTIFICATES]?.split(PINNED_CERTIFICATES_SEPARATOR) ?: emptyList()

    companion object {

        const val APIM_URL = "apim_url"

        const val APIM_HILFE_URL = "apim_hilfe_url"

        const val APIL_URL = "apil_url"

        const val PTV_URL = "ptv_url"

        const val LOGIN_CONFIG_BASE_URL = "login_config_base_url"

        // The Azure getter reads the login_provider_base_url key, not a key named after Azure.
        const val AZURE_BASE_URL = "login_provider_base_url"

        const val MAPTILE_URL = "maptile_url"

        const val MAPTILE_DARK_URL = "maptile_dark_url"

        const val MAPTILE_LIGHT_URL = "maptile_light_url"

        const val PINNED_CERTIFICATES = "pinned_certificates"

        const val PINNED_CERTIFICATES_SEPARATOR = ","
    }
}
