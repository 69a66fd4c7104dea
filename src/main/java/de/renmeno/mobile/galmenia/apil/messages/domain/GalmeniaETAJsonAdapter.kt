/*
 * Converts GalmeniaETA to and from a JSON object with keys EstimatedTimeOfArrival and Comment.
 * Reading walks the object key by key, sends each known value to its field adapter and builds the
 * object at the end. Writing emits both keys in a fixed order. The Instant adapter is looked up
 * with the IsoInstant qualifier, so the Moshi instance passed in must know one.
 */
package de.renmeno.mobile.galmenia.apil.messages.domain

import org.threeten.bp.Instant
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.moshi.IsoInstant

class GalmeniaETAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalmeniaETA>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EstimatedTimeOfArrival",
      "Comment")

  private val etaAdapter: JsonAdapter<Instant?> =
      moshi.adapter(Instant::class.java, setOf(IsoInstant()), "eta")

  private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): GalmeniaETA {
    var eta: Instant? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eta = etaAdapter.fromJson(reader)
        1 -> comment = commentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GalmeniaETA(
        eta = eta,
        comment = comment
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: GalmeniaETA?) {
    // Null input is rejected here; callers that need to write null wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EstimatedTimeOfArrival")
    etaAdapter.toJson(writer, value_.eta)
    writer.name("Comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("GalmeniaETA").append(')')
  }
}
