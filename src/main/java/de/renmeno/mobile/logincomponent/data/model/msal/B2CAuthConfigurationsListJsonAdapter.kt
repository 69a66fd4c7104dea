/*
 * Moshi adapter mapping B2CAuthConfigurationsList to a JSON object with keys configs, scopes and
 * layoutState, each value handled by a nested adapter taken from the given Moshi. fromJson accepts
 * keys in any order, skips unknown ones and rejects explicit nulls, and it requires configs and
 * scopes. A bit mask records whether layoutState appeared and picks either the plain constructor
 * or the default-argument one, which is found by reflection and then cached.
 */
package de.renmeno.mobile.logincomponent.data.model.msal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class B2CAuthConfigurationsListJsonAdapter(moshi: Moshi) : JsonAdapter<B2CAuthConfigurationsList>() {
    /**
     * selectName returns each key's index in this list, or -1 for any other key, and the branches
     * in fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configs", "scopes",
        "layoutState")

    /**
     * Values under the JSON key configs are stored in the property configsList.
     */
    private val configsListAdapter: JsonAdapter<List<B2CAuthConfigEnvironment>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, B2CAuthConfigEnvironment::class.java), emptySet(), "configsList")

    private val scopesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "scopes")

    private val layoutStateAdapter: JsonAdapter<LoginQueryParameters> =
        moshi.adapter(LoginQueryParameters::class.java, emptySet(), "layoutState")

    @Volatile
    private var constructorRef: Constructor<B2CAuthConfigurationsList>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("B2CAuthConfigurationsList").append(')')
    }

    override fun fromJson(reader: JsonReader): B2CAuthConfigurationsList {
        var configsList: List<B2CAuthConfigEnvironment>? = null
        var scopes: List<String>? = null
        var layoutState: LoginQueryParameters? = null
        // All bits start set, and only bit 2 (layoutState) is ever cleared, because configs and
        // scopes are required and never left to a default.
        var _mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here, while an absent key is reported after the
                // loop by missingProperty.
                0 -> configsList = configsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "configsList", "configs", reader)
                1 -> scopes = scopesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scopes",
                    "scopes", reader)
                2 -> {
                    val value = layoutStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutState",
                        "layoutState", reader)
                    _mask = _mask and 0b100.inv()
                    layoutState = value
                }
            }
        }
        reader.endObject()
        // Example: once layoutState is read, -1 and 0b100.inv() gives -5, which matches, so the
        // plain constructor is called; if the key never appeared, the mask stays -1.
        @Suppress("KotlinConstantConditions")
        if (_mask == 0b100.inv()) {
            return B2CAuthConfigurationsList(
                configsList = configsList ?: throw Util.missingProperty("configsList", "configs",
                    reader),
                scopes = scopes ?: throw Util.missingProperty("scopes", "scopes", reader),
                layoutState = layoutState as LoginQueryParameters)
        } else {
            // Kotlin's default-argument constructor takes the three values, the mask and a marker,
            // and a set bit makes it use the declared default, so a null layoutState passed here
            // is not used.
            val localConstructor = constructorRef ?: B2CAuthConfigurationsList::class.java
                .getDeclaredConstructor(List::class.java, List::class.java,
                    LoginQueryParameters::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructor.newInstance(
                configsList ?: throw Util.missingProperty("configsList", "configs", reader),
                scopes ?: throw Util.missingProperty("scopes", "scopes", reader), layoutState, _mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: B2CAuthConfigurationsList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order configs, scopes, layoutState, under their JSON names
        // rather than the property names.
        writer.beginObject()
        writer.name("configs")
        configsListAdapter.toJson(writer, value.configsList)
        writer.name("scopes")
        scopesAdapter.toJson(writer, value.scopes)
        writer.name("layoutState")
        layoutStateAdapter.toJson(writer, value.layoutState)
        writer.endObject()
    }
}
