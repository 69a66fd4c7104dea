/*
 * Reads and writes AccidentChecklistModel with Moshi. Field names are matched by index through
 * options, and other names are skipped. fromJson records in mask0 whether "type" was read. If it
 * was, the primary constructor is called directly; otherwise a reflective constructor receives the
 * mask, so Kotlin fills in the "type" default. That constructor is looked up once and cached in
 * constructorRef.
 */
package de.renmeno.mobile.galmenia.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager.AccidentChecklistModel
import de.renmeno.mobile.galmenia.business.AccidentChecklistManager.ChecklistItem
import java.lang.reflect.Constructor

class AccidentChecklistManager_AccidentChecklistModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccidentChecklistModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "checklist")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val checklistAdapter: JsonAdapter<List<ChecklistItem>> =
      moshi.adapter<List<ChecklistItem>>(Types.newParameterizedType(List::class.java,
      ChecklistItem::class.java), emptySet(), "checklist")

  @Volatile
  private var constructorRef: Constructor<AccidentChecklistModel>? = null

  override
      fun fromJson(reader: JsonReader): AccidentChecklistModel {
    var result: String? = null
    var checklist: List<ChecklistItem>? = null
    // All bits start set, and a set bit 0 means "type" still needs its default. Reading "type"
    // clears bit 0: -1 and 0xfffffffe gives -2, which is the value tested after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "type" throws here, rather than falling back to the default
          // the way an absent field does.
          result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // "checklist" has no default. A null value throws here, and an absent one throws when the
        // constructor is called.
        1 -> checklist = checklistAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checklist",
            "checklist", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters of the default constructor are satisfied.
      return AccidentChecklistModel(result as String, checklist ?: throw Util.missingProperty("checklist",
          "checklist", reader))
    }
    // The field is @Volatile, so other threads see the cached constructor. If two threads race,
    // both look up the same constructor, and either result works.
    val constructor: Constructor<AccidentChecklistModel> = this.constructorRef ?:
        AccidentChecklistModel::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Here mask0 is still -1, so bit 0 tells Kotlin to replace the null result with the "type"
    // default. The trailing null fills the marker parameter.
    return constructor.newInstance(result,
        checklist ?: throw Util.missingProperty("checklist", "checklist", reader), mask0, null)
  }

  override
      fun toJson(writer: JsonWriter, value_: AccidentChecklistModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("checklist")
    checklistAdapter.toJson(writer, value_.checklist)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("AccidentChecklistManager.AccidentChecklistModel").append(')') }
}
