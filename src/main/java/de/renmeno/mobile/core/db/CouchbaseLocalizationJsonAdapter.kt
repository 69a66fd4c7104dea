/*
 * Converts CouchbaseLocalization to and from a JSON object with "locale" and "translations"
 * fields. fromJson scans the fields into nullable locals and builds the value only after
 * endObject, so the order of fields in the JSON does not matter. String and list handling is
 * passed to adapters taken from the Moshi instance at construction.
 */
package de.renmeno.mobile.core.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouchbaseLocalizationJsonAdapter(moshi: Moshi) : JsonAdapter<CouchbaseLocalization>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options = JsonReader.Options.of("locale", "translations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locale")
  private val translationsAdapter: JsonAdapter<List<CouchbaseTranslation>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CouchbaseTranslation::class.java), emptySet(), "translations")

  /**
   * The capacity 43 equals the result's length: 21 for the prefix, 21 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(")
    append("CouchbaseLocalization")
    append(')')
  }

  override fun fromJson(reader: JsonReader): CouchbaseLocalization {
    var locale: String? = null
    var translations: List<CouchbaseTranslation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options give -1 and are skipped with their values; a repeated name overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, while an absent field fails only at construction
        // below.
        0 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        1 -> translations = translationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translations",
            "translations", reader)
      }
    }
    reader.endObject()
    return CouchbaseLocalization(
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        translations = translations ?: throw Util.missingProperty("translations", "translations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouchbaseLocalization?) {
    // A null value is refused rather than written; nullSafe wraps the adapter so it writes JSON
    // null instead.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("translations")
    translationsAdapter.toJson(writer, value_.translations)
    writer.endObject()
  }
}
