/*
 * Turns a prepared MSAL parameter builder into interactive token-request parameters for one
 * authority, callback and prompt.
 */
package login

import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.Prompt

interface AcquireTokenParamsFactory {
    fun create(
        builder: AcquireTokenParameters.Builder,
        authorityUrl: String,
        authCallback: AuthenticationCallback,
        prompt: Prompt = Prompt.LOGIN
    ): AcquireTokenParameters
}
