/*
 * Reads and writes B2CAuthConfigEnvironment as a JSON object with the keys environment and config,
 * passing the values to Moshi's String and B2CAuthConfig adapters. fromJson stores each field in a
 * nullable local while it scans the object, then builds the result after endObject.
 */
package de.renmeno.mobile.logincomponent.azure.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class B2CAuthConfigEnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<B2CAuthConfigEnvironment>() {

    /**
     * Here selectName returns 0 for environment and 1 for config by position, or -1 for any other
     * key.
     */
    private val options = JsonReader.Options.of("environment", "config")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "environment")
    private val configAdapter = moshi.adapter<B2CAuthConfig>(B2CAuthConfig::class.java, emptySet(), "config")

    override fun fromJson(reader: JsonReader): B2CAuthConfigEnvironment {
        var environment: String? = null
        var config: B2CAuthConfig? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {

                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()

                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException. A repeated key overwrites
                    // the earlier value, so the last one wins.
                    environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "environment",
                        "environment",
                        reader
                    )
                }
                1 -> {
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config",
                        "config",
                        reader
                    )
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, and that becomes a missing-property
        // JsonDataException here.
        return B2CAuthConfigEnvironment(
            environment = environment ?: throw Util.missingProperty(
                "environment",
                "environment",
                reader
            ),
            config = config ?: throw Util.missingProperty("config", "config", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value_: B2CAuthConfigEnvironment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes environment before config, whatever order the input had.
        writer.beginObject()

        writer.name("environment")
        stringAdapter.toJson(writer, value_.environment)

        writer.name("config")
        configAdapter.toJson(writer, value_.config)

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(B2CAuthConfigEnvironment)"
}
