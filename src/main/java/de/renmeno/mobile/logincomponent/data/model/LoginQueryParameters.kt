package de.renmeno.mobile.logincomponent.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.deleteaccount.Theme

/**
 * Possible parameters to configure the login web query.
 */
@JsonClass(generateAdapter = true)
data class LoginQueryParameters(
    /**
     * Default: false
     */
    @Json(name = "showHeader") val showHeader: Boolean = false,
    /**
     * Default: false
     */
    @Json(name = "showHeadline") val showHeadline: Boolean = false,
    /**
     * Default: false
     */
    @Json(name = "showFooter") val showFooter: Boolean = false,
    /**
     * Default: false
     */
    @Json(name = "displayCheckboxKMSI") val displayCheckboxKeepMeSignedIn: Boolean = false,
    /**
     * Default: light
     */
    @Json(name = "displayMode") val displayMode: Theme = Theme.LIGHT,
    /**
     * Default: false
     */
    @Json(name = "showDataProtectionsHints") val showLegalHints: Boolean = false,
    /**
     * Default: false
     */
    @Json(name = "displayCookieLayer") val displayCookieLayer: Boolean = false,
) {
    /**
     * The wire keys are the Json names, not the property names: displayCheckboxKMSI and
     * showDataProtectionsHints differ from their properties. The empty companion lets extensions
     * be declared on LoginQueryParameters.Companion.
     */
    companion object
}
