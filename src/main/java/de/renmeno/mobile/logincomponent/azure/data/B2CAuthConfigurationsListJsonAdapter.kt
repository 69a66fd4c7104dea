/*
 * Converts B2CAuthConfigurationsList to and from JSON with the keys configs, scopes and
 * layoutState, handing nested values to Moshi adapters created in the constructor. fromJson
 * requires configs and scopes and tracks in a one-bit mask whether layoutState arrived. The
 * primary constructor is called only when it did; otherwise the cached synthetic defaults
 * constructor supplies the default LoginQueryParameters.
 */
package de.renmeno.mobile.logincomponent.azure.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters
import java.lang.reflect.Constructor

class B2CAuthConfigurationsListJsonAdapter(moshi: Moshi) :
    JsonAdapter<B2CAuthConfigurationsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configs",
        "scopes",
        "layoutState")

    private val listOfB2CAuthConfigAdapter:
            JsonAdapter<List<B2CAuthConfigEnvironment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            B2CAuthConfigEnvironment::class.java), emptySet(), "configsList")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "scopes")

    private val loginQueryParametersAdapter: JsonAdapter<LoginQueryParameters> =
        moshi.adapter(LoginQueryParameters::class.java,
            emptySet(), "layoutState")

    /**
     * Filled by the first parse that lacks layoutState and reused afterwards. Concurrent first
     * calls may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<B2CAuthConfigurationsList>? = null

    override fun fromJson(reader: JsonReader): B2CAuthConfigurationsList {
        reader.beginObject()
        // Only bit 2 (0x04), the position of layoutState, is ever cleared. configs and scopes need
        // no bits because they have no defaults.
        var mask0 = -1
        var configsList: List<B2CAuthConfigEnvironment>? = null
        var scopes: List<String>? = null
        var layoutState: LoginQueryParameters? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for configs, scopes or layoutState throws immediately, while absent
                // keys are checked after endObject.
                0 -> configsList = listOfB2CAuthConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configsList",
                    "configs",
                    reader)
                1 -> scopes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes",
                    "scopes",
                    reader)
                2 -> {
                    layoutState = loginQueryParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutState",
                        "layoutState",
                        reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with bit 2 cleared. For example, {"configs":[],"scopes":[]} leaves
        // mask0 at -1, so the reflective branch runs and layoutState becomes
        // LoginQueryParameters().
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return B2CAuthConfigurationsList(
                configsList = configsList ?: throw Util.missingProperty("configsList", "configs", reader),
                scopes = scopes ?: throw Util.missingProperty("scopes", "scopes", reader),
                layoutState = layoutState as LoginQueryParameters
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<B2CAuthConfigurationsList> =
                this.cachedConstructor ?: B2CAuthConfigurationsList::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java,
                    LoginQueryParameters::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // layoutState is null here when absent. The set bit 2 in mask0 makes the constructor
            // ignore it and build the default, and the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                configsList ?: throw Util.missingProperty("configsList", "configs", reader),
                scopes ?: throw Util.missingProperty("scopes", "scopes", reader),
                layoutState,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three keys in a fixed order, including layoutState even when it equals its
     * default. A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: B2CAuthConfigurationsList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("configs")
        listOfB2CAuthConfigAdapter.toJson(writer, value_.configsList)
        writer.name("scopes")
        listOfStringAdapter.toJson(writer, value_.scopes)
        writer.name("layoutState")
        loginQueryParametersAdapter.toJson(writer, value_.layoutState)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the length of "GeneratedJsonAdapter(B2CAuthConfigurationsList)": 21 + 25
     * + 1.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("B2CAuthConfigurationsList").append(')')
        }
}
