/*
 * Models one supported country: the codes under "APICountryCode" and "ISO2" may be null, while the
 * localization list is required.
 */
package de.renmeno.mobile.ptvmapcomponent.business

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.db.CouchbaseLocalization
import de.renmeno.mobile.core.db.LocalizableDocument

@JsonClass(generateAdapter = true)
data class SupportedCountry (
    @Json(name = "APICountryCode") val adacInternalCode: String?,
    @Json(name = "ISO2") val iso2: String?,
    @Json(name = "localizations") override val localizations : List<CouchbaseLocalization>
) : LocalizableDocument() {
    /**
     * Delegates to the inherited string lookup with the key "countryName".
     */
    fun getCountryName() = this.string("countryName")
}
