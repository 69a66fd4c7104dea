/*
 * Wraps a numbered message and its details, and supplies the timestamp that SendTimed requires.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant
import app.di.factories.parseIsoOrNull
import app.channel2.SendTimed

@JsonClass(generateAdapter = true)
data class GalmeniaMessage(
  @Json(name = "MessageId")
  val messageId: Int,
  @Json(name = "MessageData")
  val messageDetails: GalmeniaMessageDetails
) : SendTimed {
  /**
   * A null sendTime, or a null parse result, yields Instant.MAX, the latest representable instant.
   */
  override val timestamp: Instant
    get() = messageDetails.sendTime?.parseIsoOrNull() ?: Instant.MAX
}
