/*
 * Completes an interactive token request on the builder the caller supplies, adding authority,
 * scopes, prompt and callback before building it.
 */
package login

import app.login.AuthUrlsProvider
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.Prompt

class DefaultAcquireTokenParamsFactory(
    private val requestedScopesProvider: AuthUrlsProvider,
) : AcquireTokenParamsFactory {

    override fun create(
        builder: AcquireTokenParameters.Builder,
        authorityUrl: String,
        authCallback: AuthenticationCallback,
        prompt: Prompt
    ): AcquireTokenParameters = builder
        .fromAuthority(authorityUrl)
        .withScopes(requestedScopesProvider.buildUrls())
        .withPrompt(prompt)
        .withCallback(authCallback)
        .build()
}
