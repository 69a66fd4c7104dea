/*
 * Converts AcceptedLegalDocument to and from a JSON object with "documentId", "legalDocument" and
 * "timestamp", each handled by its own adapter from Moshi. "legalDocument" is required in every
 * case, while "documentId" and "timestamp" may be absent and then take the class defaults. Parsing
 * tracks their presence in a bitmask. With both present, the primary constructor is called;
 * otherwise a reflectively found constructor receives the mask and fills in the defaults. An
 * explicit JSON null for any of the three fields throws.
 */
package de.renmeno.mobile.core.content.legal.data

class AcceptedLegalDocumentJsonAdapter(moshi: com.squareup.moshi.Moshi) :
  com.squareup.moshi.JsonAdapter<AcceptedLegalDocument>() {
  private val options: com.squareup.moshi.JsonReader.Options =
    com.squareup.moshi.JsonReader.Options.of(
      "documentId",
      "legalDocument",
      "timestamp",
    )

  private val documentIdAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
    moshi.adapter(
      kotlin.String::class.java,
      emptySet(),
      "documentId",
    )

  private val legalDocumentAdapter: com.squareup.moshi.JsonAdapter<LegalDocumentMetadata> =
    moshi.adapter(
      de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata::class.java,
      emptySet(),
      "legalDocument",
    )

  private val timestampAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long> =
    moshi.adapter(
      kotlin.Long::class.javaPrimitiveType,
      emptySet(),
      "timestamp",
    )

  /**
   * Holds the reflective constructor after its first lookup, so later parses skip
   * getDeclaredConstructor; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef:
    java.lang.reflect.Constructor<AcceptedLegalDocument>? =
    null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): AcceptedLegalDocument {
    var documentId: kotlin.String? = null
    var legalDocument: LegalDocumentMetadata? = null
    var timestamp: kotlin.Long? = 0L
    // Bit 0 (value 1) tracks "documentId" and bit 2 (value 4) tracks "timestamp"; "legalDocument"
    // has no default and so no bit to clear.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          documentId =
            documentIdAdapter.fromJson(reader)
              ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "documentId",
                "documentId",
                reader,
              )
          mask1 = mask1 and 1.inv()
        }
        1 -> {
          legalDocument =
            legalDocumentAdapter.fromJson(reader)
              ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "legalDocument",
                "legalDocument",
                reader,
              )
        }
        2 -> {
          timestamp =
            timestampAdapter.fromJson(reader)
              ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "timestamp",
                "timestamp",
                reader,
              )
          mask1 = mask1 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits turns -1 into -2 and then -6, so this branch needs both optional fields
    // present, which also makes the String cast and the !! hold.
    if (mask1 == -6) {
      @Suppress("UNCHECKED_CAST")
      return AcceptedLegalDocument(
        documentId = documentId as String,
        legalDocument = legalDocument ?: throw com.squareup.moshi.internal.Util.missingProperty("legalDocument", "legalDocument", reader),
        timestamp = timestamp!!,
      )
    } else {
      // With only "documentId" present, the mask is -2. Bit 2 is still set, so the constructor
      // ignores the passed 0L and uses the default timestamp. A null documentId is ignored the
      // same way when bit 0 is still set.
      val localConstructor = constructorRef
      @Suppress("UNCHECKED_CAST")
      val constructor = localConstructor ?: AcceptedLegalDocument::class.java.getDeclaredConstructor(
          java.lang.String::class.java,
          de.renmeno.mobile.core.content.legal.data.LegalDocumentMetadata::class.java,
          java.lang.Long::class.javaPrimitiveType,
          kotlin.Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
      return constructor.newInstance(
        documentId, legalDocument ?: throw com.squareup.moshi.internal.Util.missingProperty("legalDocument", "legalDocument", reader), timestamp, mask1, null,
      )
    }
  }

  /**
   * Writes all three keys in a fixed order; a null value throws instead of writing JSON null.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: AcceptedLegalDocument?) {
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("documentId")
    documentIdAdapter.toJson(writer, value.documentId)
    writer.name("legalDocument")
    legalDocumentAdapter.toJson(writer, value.legalDocument)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AcceptedLegalDocument").append(')')
    }
}
