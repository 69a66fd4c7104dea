/*
 * Holds the extra metadata stored with a service request. Unset fields take defaults, and sendTime
 * defaults to the creation instant as an ISO-8601 string.
 */
package de.renmeno.mobile.galmenia.apil.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
@Keep
data class RequestExtraInfo(
    val geoCodedAddress: String? = null,
    val sendTime: String = Instant.now().toString(),
    val callFollowing: Boolean = false,
    val dateTimeSelected: Boolean = false,
    val addressElements: List<String>? = emptyList(),
    val isDangerousLocation: Boolean? = false
    )
