/*
 * Converts ChecklistItem to and from JSON. Nested "bullet" and "call" objects are handed to the
 * ChecklistBullets and ChecklistPhone adapters, which are obtained from the Moshi instance once at
 * construction. bullet and call may be absent or null and then stay null; localizations must be
 * present and non-null. text and title are computed properties rather than constructor fields, so
 * this adapter neither reads nor writes them. Their values come only from localizations.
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
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager.ChecklistItem
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager.ChecklistPhone

class AccidentChecklistManager_ChecklistItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChecklistItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("bullet", "call", "localizations")

  private val nullableChecklistBulletsAdapter: JsonAdapter<ChecklistBullets?> =
      moshi.adapter<ChecklistBullets?>(ChecklistBullets::class.java, emptySet(), "bullet")

  private val nullableChecklistPhoneAdapter: JsonAdapter<ChecklistPhone?> =
      moshi.adapter<ChecklistPhone?>(ChecklistPhone::class.java, emptySet(), "call")

  private val localizationsAdapter: JsonAdapter<List<CouchbaseLocalization>?> =
      moshi.adapter<List<CouchbaseLocalization>?>(Types.newParameterizedType(List::class.java,
      CouchbaseLocalization::class.java), emptySet(), "localizations")

  override
      fun fromJson(reader: JsonReader): ChecklistItem {
    var bullet: ChecklistBullets? = null
    var call: ChecklistPhone? = null
    var localizations: List<CouchbaseLocalization>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any error thrown while the nested adapter reads the object propagates out of this call
        // unchanged.
        0 -> bullet = nullableChecklistBulletsAdapter.fromJson(reader)
        1 -> call = nullableChecklistPhoneAdapter.fromJson(reader)
        // An explicit null fails immediately. An absent field fails only at the construction
        // below.
        2 -> localizations = localizationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "localizations", "localizations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An item with neither bullet nor call is accepted, as long as localizations is present.
    return ChecklistItem(bullet, call,
        localizations ?: throw Util.missingProperty("localizations", "localizations", reader))
  }

  override
      fun toJson(writer: JsonWriter, value_: ChecklistItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bullet")
    // A null bullet or call goes through the nullable adapter, so whether the name appears depends
    // on the writer's serializeNulls setting.
    nullableChecklistBulletsAdapter.toJson(writer, value_.bullet)
    writer.name("call")
    nullableChecklistPhoneAdapter.toJson(writer, value_.call)
    writer.name("localizations")
    localizationsAdapter.toJson(writer, value_.localizations)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("AccidentChecklistManager.ChecklistItem").append(')') }
}
