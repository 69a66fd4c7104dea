/*
 * Bundles a B2C auth config, scope suffix strings and login query parameters, and converts the
 * suffixes to ApiEndpoint values once at construction. Equality and hashing use the raw strings,
 * not the converted scopes.
 */
package app.auth.login

import wellevia.ApiEndpoint
import de.renmeno.mobile.logincomponent.data.model.LoginQueryParameters
import de.renmeno.mobile.logincomponent.data.model.msal.B2CAuthConfig

class ConfigAndScopes(
    val config: B2CAuthConfig,
    private val scopesStrings: List<String>,
    val layoutState: LoginQueryParameters,
) {

    val scopes = scopesStrings.map { ApiEndpoint.fromSuffix(it) }

    override fun toString(): String {
        return "ConfigAndScopes(config=$config, scopesStrings=$scopesStrings, layoutState=$layoutState)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigAndScopes) return false

        if (config != other.config) return false
        if (scopesStrings != other.scopesStrings) return false
        if (layoutState != other.layoutState) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination over the same three fields that equals compares, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + scopesStrings.hashCode()
        result = 31 * result + layoutState.hashCode()
        return result
    }
}
