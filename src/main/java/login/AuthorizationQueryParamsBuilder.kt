/*
 * Starts an MSAL token-parameter builder that already holds the additional authorization query
 * parameters.
 */
package login

import com.microsoft.identity.client.AcquireTokenParameters

class AuthorizationQueryParamsBuilder(
    private val listOfAdditionalQueryParamsFactory: AdditionalQueryParamsFactory,
) {

    fun createBuilder(): AcquireTokenParameters.Builder {
        val params = listOfAdditionalQueryParamsFactory.createQueryParams()

        val builder = AcquireTokenParameters.Builder()

        // toMap keeps the last value for a repeated key, and map turns the map into a list of
        // entries.
        return builder.withAuthorizationQueryStringParameters(params.toMap().map { it })
    }
}
