/*
 * Reads and writes UserDevice as an object with the keys RuntimeContainer and OsAndVersion, both
 * required. fromJson rejects an explicit null for either key as it is read. A missing key is
 * rejected only after endObject, when the constructor arguments are checked. toJson always writes
 * both keys.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UserDeviceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDevice>() {
    private val options = JsonReader.Options.of("RuntimeContainer", "OsAndVersion")

    /**
     * One String adapter serves both keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "runtimeContainer")

    /**
     * The capacity 32 is the length of "GeneratedJsonAdapter(UserDevice)".
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("UserDevice").append(')') }

    /**
     * A repeated key keeps its last value, and unknown keys are skipped whole.
     */
    override fun fromJson(reader: JsonReader): UserDevice {
        var runtimeContainer: String? = null
        var osAndVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    runtimeContainer =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "runtimeContainer",
                            "RuntimeContainer",
                            reader,
                        )

                1 ->
                    osAndVersion =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "osAndVersion",
                            "OsAndVersion",
                            reader,
                        )

                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"RuntimeContainer":"x"} reads without error but fails here with
        // missingProperty for osAndVersion. By contrast, {"OsAndVersion":null} fails earlier with
        // unexpectedNull.
        return UserDevice(
            runtimeContainer ?: throw Util.missingProperty("runtimeContainer", "RuntimeContainer", reader),
            osAndVersion ?: throw Util.missingProperty("osAndVersion", "OsAndVersion", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserDevice?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RuntimeContainer")
        stringAdapter.toJson(writer, value?.runtimeContainer)
        writer.name("OsAndVersion")
        stringAdapter.toJson(writer, value?.osAndVersion)
        writer.endObject()
    }
}
