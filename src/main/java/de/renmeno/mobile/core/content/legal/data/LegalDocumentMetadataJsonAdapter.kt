/*
 * Converts LegalDocumentMetadata to and from JSON with Moshi, handing each field to an adapter
 * obtained from the given Moshi instance. fromJson tracks in a bit mask which of the five keys
 * appeared. If all five appeared, it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor with that mask, so absent properties take their declared defaults. toJson
 * always writes all five keys in a fixed order.
 */
package de.renmeno.mobile.core.content.legal.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
	"RedundantVisibilityModifier", "NAME_SHADOWING", "LocalVariableName",
	"ktlint:standard:statement-wrapping",
)
internal class LegalDocumentMetadataJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<LegalDocumentMetadata>() {
	/**
	 * selectName returns the index of a key in this list, or -1 for an unknown key, so the order
	 * here must match the branches in fromJson.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("name", "contentType", "type", "version", "versions")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"name",
		)

	private val versionAdapter: JsonAdapter<DocumentVersion> =
		moshi.adapter(
			DocumentVersion::class.java,
			emptySet(),
			"version",
		)

	private val versionsAdapter: JsonAdapter<List<LegalDocumentVersion>> =
		moshi.adapter(
			Types.newParameterizedType(
				List::class.java,
				LegalDocumentVersion::class.java,
			),
			emptySet(),
			"versions",
		)

	/**
	 * Caches the reflective lookup of the defaults constructor. Volatile makes a value stored by
	 * one thread visible to the others, and two threads that race here only repeat the same
	 * lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<LegalDocumentMetadata>? = null

	override fun fromJson(reader: JsonReader): LegalDocumentMetadata {
		var name: String? = null
		var contentType: String? = null
		var type: String? = null
		var version: DocumentVersion? = null
		var versions: List<LegalDocumentVersion>? = null
		// Starts with every bit set. Reading a property clears its bit, from 0x01 for name to 0x10
		// for versions, so any bit still set marks an absent key.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown keys are dropped along with their values.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					// An explicit JSON null throws here instead of falling back to the default.
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"name",
						"name",
						reader,
					)
					mask0 = mask0 and 0x0001.inv()
				}

				1 -> {
					contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"contentType",
						"contentType",
						reader,
					)
					mask0 = mask0 and 0x0002.inv()
				}

				2 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"type",
						"type",
						reader,
					)
					mask0 = mask0 and 0x0004.inv()
				}

				3 -> {
					version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"version",
						"version",
						reader,
					)
					mask0 = mask0 and 0x0008.inv()
				}

				4 -> {
					versions = versionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"versions",
						"versions",
						reader,
					)
					mask0 = mask0 and 0x0010.inv()
				}
			}
		}
		reader.endObject()
		// 0xffffffe0 is the mask with its low five bits cleared, meaning every key was read. For
		// example, JSON holding only name and type leaves 0xfffffffa and takes the defaults path.
		return if (mask0 == 0xffffffe0.toInt()) {
			LegalDocumentMetadata(
				name = name as String,
				contentType = contentType as String,
				type = type as String,
				version = version as DocumentVersion,
				versions = versions as List<LegalDocumentVersion>,
			)
		} else {
			// The parameters are the five properties, then the mask, then the marker type that
			// selects the synthetic constructor. Absent properties are passed as null and replaced
			// by their defaults wherever their bit is still set.
			val localConstructor: Constructor<LegalDocumentMetadata> =
				this.constructorRef ?: LegalDocumentMetadata::class.java
					.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						String::class.java,
						DocumentVersion::class.java,
						List::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.constructorRef = it }
			// Passing null for the marker parameter is enough, because only its type is needed to
			// pick the constructor.
			localConstructor.newInstance(
				name,
				contentType,
				type,
				version,
				versions,
				mask0,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value_: LegalDocumentMetadata?,
	) {
		// A null value is rejected rather than written as JSON null.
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
		writer.name("versions")
		versionsAdapter.toJson(writer, value_.versions)
		writer.endObject()
	}

	override fun toString(): String =
		buildString(43) {
			append("GeneratedJsonAdapter(").append("LegalDocumentMetadata").append(')')
		}
}
