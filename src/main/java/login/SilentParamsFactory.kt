/*
 * Builds MSAL silent token-request parameters for a stored account and its authority, with scopes
 * taken from AuthUrlsProvider.
 */
package login

import app.deleteaccount.AccountWithAuthority
import app.ext.Logger
import app.login.AuthUrlsProvider
import com.microsoft.identity.client.AcquireTokenSilentParameters

class SilentParamsFactory(
    private val requestedScopesProvider: AuthUrlsProvider,
) {
    fun createSilentParameters(accountWithAuthority: AccountWithAuthority): AcquireTokenSilentParameters {
        // Logs the account id and authority before each request.
        Logger.log(this, "Account: ${accountWithAuthority.account.id}, authority ${accountWithAuthority.authority}")
        return AcquireTokenSilentParameters.Builder()
            .fromAuthority(accountWithAuthority.authority)
            .withScopes(requestedScopesProvider.buildUrls())
            .forAccount(accountWithAuthority.account)
            .forceRefresh(true)
            .build()
    }
}
