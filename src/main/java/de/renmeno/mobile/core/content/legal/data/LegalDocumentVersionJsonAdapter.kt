/*
 * Converts LegalDocumentVersion to and from JSON with Moshi, mapping its snake_case JSON keys onto
 * the properties. fromJson records the keys it has seen in a bit mask. With all four present it
 * uses the primary constructor; otherwise it uses the defaults constructor so that missing
 * properties keep their declared defaults. The three text fields share one String adapter, and the
 * version code uses an Int adapter.
 */
package de.renmeno.mobile.core.content.legal.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
	"RedundantVisibilityModifier", "NAME_SHADOWING", "LocalVariableName",
	"ktlint:standard:statement-wrapping", "ktlint:standard:annotation",
)
internal class LegalDocumentVersionJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<LegalDocumentVersion>() {
	/**
	 * The list positions 0 to 3 are the indexes the when branches in fromJson test, so reordering
	 * this list breaks the mapping.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"version_number", "app", "min_supported_ver_android",
			"android_file",
		)

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"versionNumber",
		)

	private val intAdapter: JsonAdapter<Int> =
		moshi.adapter(
			Int::class.java,
			emptySet(),
			"minAppVersionCode",
		)

	@Volatile
	private var constructorRef: Constructor<LegalDocumentVersion>? = null

	override fun fromJson(reader: JsonReader): LegalDocumentVersion {
		var versionNumber: String? = null
		var couchbaseDbAppName: String? = null
		// Starts at 0 instead of null because newInstance cannot unbox null into the primitive int
		// parameter. While its bit stays set, the declared default still applies.
		var minAppVersionCode: Int? = 0
		var attachmentName: String? = null
		// Bits 0x01 to 0x08 stand for version_number, app, min_supported_ver_android and
		// android_file. A set bit means that key was absent.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					versionNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"versionNumber",
						"version_number",
						reader,
					)
					mask0 = mask0 and 0x0001.inv()
				}

				1 -> {
					couchbaseDbAppName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"couchbaseDbAppName",
						"app",
						reader,
					)
					mask0 = mask0 and 0x0002.inv()
				}

				2 -> {
					// A JSON null for the version code throws, just as it does for the text
					// fields.
					minAppVersionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"minAppVersionCode",
						"min_supported_ver_android",
						reader,
					)
					mask0 = mask0 and 0x0004.inv()
				}

				3 -> {
					attachmentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"attachmentName",
						"android_file",
						reader,
					)
					mask0 = mask0 and 0x0008.inv()
				}
			}
		}
		reader.endObject()
		// 0xfffffff0 means all four bits are cleared. For example, JSON with only version_number
		// and app leaves 0xfffffffc, so minAppVersionCode and attachmentName take their defaults
		// through the reflective path.
		return if (mask0 == 0xfffffff0.toInt()) {
			LegalDocumentVersion(
				versionNumber = versionNumber as String,
				couchbaseDbAppName = couchbaseDbAppName as String,
				minAppVersionCode = minAppVersionCode as Int,
				attachmentName = attachmentName as String,
			)
		} else {
			// The parameter types mirror the four properties, followed by the int mask and the
			// marker. The first lookup is stored in constructorRef for later calls.
			val localConstructor: Constructor<LegalDocumentVersion> =
				this.constructorRef ?: LegalDocumentVersion::class.java
					.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.constructorRef = it }
			localConstructor.newInstance(
				versionNumber,
				couchbaseDbAppName,
				minAppVersionCode,
				attachmentName,
				mask0,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value_: LegalDocumentVersion?,
	) {
		// Writing null needs the nullSafe wrapper, as the exception message says.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("version_number")
		stringAdapter.toJson(writer, value_.versionNumber)
		writer.name("app")
		stringAdapter.toJson(writer, value_.couchbaseDbAppName)
		writer.name("min_supported_ver_android")
		intAdapter.toJson(writer, value_.minAppVersionCode)
		writer.name("android_file")
		stringAdapter.toJson(writer, value_.attachmentName)
		writer.endObject()
	}

	override fun toString(): String =
		buildString(42) {
			append("GeneratedJsonAdapter(").append("LegalDocumentVersion").append(')')
		}
}
