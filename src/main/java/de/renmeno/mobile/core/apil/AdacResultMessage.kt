/*
 * Holds one APIL result message; every property is nullable and defaults to null, so the JSON may
 * omit any of them.
 */
package de.renmeno.mobile.core.apil

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdacResultMessage(
    public val Id: Int? = null,

    public val Source: String? = null,

    public val Message: String? = null,

    public val Stop: Boolean? = null,

    public val CancelledOnValidation: Boolean? = null,

    public val Group: Boolean? = null
)
