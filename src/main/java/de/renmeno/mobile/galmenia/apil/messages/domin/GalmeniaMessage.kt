package de.renmeno.mobile.galmenia.apil.messages.domin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dates.InstantParser
import messages.TimedMessage
import ps.e_2

/**
 * messageId and MessageData are non-null without defaults, so a missing or null value fails
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class GalmeniaMessage(
    @Json(name = "MessageId")
    val messageId: Int,
    @Json(name = "MessageData")
    val messageDetails: GalmeniaMessageDetails,
) : TimedMessage {
    // Falls back to the maximum instant when sendTime is missing or cannot be parsed.
    override val sendInstant: e_2
        get() = messageDetails.sendTime?.let { InstantParser.parse(it) } ?: e_2.p
}
