/*
 * Converts LegalDocumentMetadata to and from JSON with Moshi, using one shared String adapter for
 * the three text fields and a DocumentVersion adapter for the version. While reading, a bitmask
 * records which of the four properties appeared. If all four appeared, the normal constructor is
 * called. Otherwise the Kotlin synthetic defaults constructor is found by reflection, cached, and
 * called so that absent properties get their declared defaults. Writing always emits all four
 * names in a fixed order.
 */
package de.renmeno.mobile.core.content.legal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LegalDocumentMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegalDocumentMetadata>() {
  /**
   * The index order here (0 name through 3 version) must match the branch numbers in fromJson and
   * the mask bits cleared there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "contentType", "type", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val versionAdapter: JsonAdapter<DocumentVersion> = moshi.adapter(DocumentVersion::class.java,
      emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<LegalDocumentMetadata>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LegalDocumentMetadata").append(')') }

  override fun fromJson(reader: JsonReader): LegalDocumentMetadata {
    // Bit i set means parameter i is still missing; starting at -1, which is all ones, every
    // property counts as missing until it is read.
    var localConstructorMask = -1

    var name: String? = null
    var contentType: String? = null
    var type: String? = null
    var version: DocumentVersion? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)

          // Mask out name.
          localConstructorMask = localConstructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "contentType", reader)

          // Mask out contentType.
          localConstructorMask = localConstructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

          // Mask out type.
          localConstructorMask = localConstructorMask and 0xfffffffb.toInt()
        }
        3 -> {
          version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)

          // Mask out version.
          localConstructorMask = localConstructorMask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The low four bits are all cleared only when name, contentType, type and version were each
    // read, since -1 with bits 1, 2, 4 and 8 removed is 0xfffffff0; a duplicate key just clears
    // the same bit again.
    if (localConstructorMask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      return LegalDocumentMetadata(
        name =  name as String,
        contentType =  contentType as String,
        type =  type as String,
        version =  version as DocumentVersion
      )
    }

    // Some values are missing, so the synthetic defaults constructor fills them in; it is cached after first lookup.
    val localConstructor: Constructor<LegalDocumentMetadata> = this.constructorRef
        ?: LegalDocumentMetadata::class.java
            .getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              DocumentVersion::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with defaults, so the
    // null slots of missing properties are not used; for example, JSON holding only name gives
    // mask 0xfffffffe, and contentType, type and version take their defaults.
    return localConstructor.newInstance(
      name,
      contentType,
      type,
      version,
      localConstructorMask,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LegalDocumentMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
