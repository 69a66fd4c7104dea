/*
 * Converts ChecklistBullets to and from JSON objects with "keys" and "localizations". keys is
 * optional: it stays null when the field is absent or null. localizations is required: an explicit
 * null throws unexpectedNull as soon as it is read, and an absent field throws missingProperty
 * once the object has been closed. Unknown names are skipped together with their values.
 */
package de.renmeno.mobile.galmenia.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.core.db.CouchbaseLocalization
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager.ChecklistBullets

class AccidentChecklistManager_ChecklistBulletsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChecklistBullets>() {

  private val options: JsonReader.Options = JsonReader.Options.of("keys", "localizations")

  private val keysAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "keys")

  private val localizationsAdapter: JsonAdapter<List<CouchbaseLocalization>?> =
      moshi.adapter<List<CouchbaseLocalization>?>(Types.newParameterizedType(List::class.java,
      CouchbaseLocalization::class.java), emptySet(), "localizations")

  override
      fun fromJson(reader: JsonReader): ChecklistBullets {
    var keys: List<String>? = null
    var localizations: List<CouchbaseLocalization>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, so a null or missing keys makes bullets return null.
        0 -> keys = keysAdapter.fromJson(reader)
        1 -> localizations = localizationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "localizations", "localizations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field check runs after endObject, so a missing "localizations" is reported only
    // after the whole object has been consumed.
    return ChecklistBullets(keys,
        localizations ?: throw Util.missingProperty("localizations", "localizations", reader))
  }

  override
      fun toJson(writer: JsonWriter, value_: ChecklistBullets?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("keys")
    // Whether a null keys appears in the output depends on the writer's serializeNulls setting.
    keysAdapter.toJson(writer, value_.keys)
    writer.name("localizations")
    localizationsAdapter.toJson(writer, value_.localizations)
    writer.endObject()
  }

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("AccidentChecklistManager.ChecklistBullets").append(')') }
}
