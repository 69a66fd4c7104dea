package de.renmeno.mobile.core.announcements.deprecations

import com.squareup.moshi.JsonClass
import deprecation.DeprecationLevel
import org.threeten.bp.Instant

/**
 * One entry of the "deprecations" array in the announcements document.
 */
@JsonClass(generateAdapter = true)
data class Deprecation(
    val app: String,
    val from: Instant,
    val type: DeprecationLevel?,
    val minimalSupportedVersionAndroid: Long,
    val title: String?,
    val message: String?
)
