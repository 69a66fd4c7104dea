/*
 * Reads and writes FuelUserSettings as JSON with Moshi. While reading, a bit mask records whether
 * preferred_fuel_type_key appeared. If it did, the plain constructor is called; if not, the Kotlin
 * synthetic defaults constructor is invoked reflectively so the declared default applies. That
 * constructor is looked up once and then reused.
 */
package de.renmeno.mobile.cardatacomponent.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelUserSettingsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FuelUserSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("preferred_fuel_type_key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "preferredFuelKey")
    /**
     * Holds the cached synthetic constructor; it is volatile so a lookup made on one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<FuelUserSettings>? = null

    override fun fromJson(reader: JsonReader): FuelUserSettings {
        var preferredFuelKey: String? = null
        // A set bit 0 means "use the default for preferredFuelKey", so starting at -1 marks every
        // parameter as defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    preferredFuelKey = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 once the key is read, so whatever value was read replaces the
                    // default.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared equals 0xfffffffe. For example, {"preferred_fuel_type_key":"x"}
        // takes this branch, while {} keeps -1 and goes to the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FuelUserSettings(
                    preferredFuelKey = preferredFuelKey
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                FuelUserSettings::class.java.getDeclaredConstructor(String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            // Arguments follow the synthetic constructor's layout: parameter values, then the
            // default mask, then a null marker.
            return localConstructor.newInstance(
                    preferredFuelKey,
                    mask0,
                    null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, fuelUserSettings: FuelUserSettings?) {
        requireNotNull(fuelUserSettings) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("preferred_fuel_type_key")
        nullableStringAdapter.toJson(writer, fuelUserSettings.preferredFuelKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FuelUserSettings").append(')')
    }
}
