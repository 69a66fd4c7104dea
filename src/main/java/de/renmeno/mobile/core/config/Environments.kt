/*
 * Maps environment names to EndpointsConfig sets read from JSON, with an optional ForcedUpdate,
 * and looks sets up by name or by the fixed release key.
 */
package de.renmeno.mobile.core.config

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Environments(
    val map: Map<String, EndpointsConfig>,
    val forcedUpdate: ForcedUpdate?
) {

    fun hasEnvironment(name: String): Boolean =
        map.containsKey(name)

    val hasRelease: Boolean
        get() = map.containsKey(RELEASE)

    /**
     * Throws NullPointerException for an unknown name; check hasEnvironment or hasRelease first.
     */
    fun getEnvironment(profile: String): EndpointsConfig =
        map[profile]!!

    fun getRelease(): EndpointsConfig =
        map[RELEASE]!!

    companion object {

        const val RELEASE = "release"
    }
}
