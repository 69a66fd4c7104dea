/*
 * Describes one authority entry, where type and default are optional, and derives policy parts
 * from its URL path.
 */
package de.renmeno.mobile.logincomponent.azure.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WelleVia(
    @Json(name = "type") val type: String = "B2C",
    @Json(name = "authority_url") val authorityUrl: String,
    @Json(name = "default") val default: Boolean = false) {
    /**
     * This is recomputed on each read. For "a/b/c" it gives tenant a, domain b and policy c, and
     * fewer than three non-blank segments throw IndexOutOfBoundsException.
     */
    val policyParts: PolicyParts
        get() {
            // Non-blank path segments taken from the end of the authority URL
            val (policy, domain, tenant) = authorityUrl.split("/").reversed().filter { it.isNotBlank() }
            return PolicyParts(tenant, domain, policy)
        }
}
