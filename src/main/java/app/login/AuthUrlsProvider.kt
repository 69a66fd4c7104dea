package app.login

import app.auth.B2CAuthManager

class AuthUrlsProvider(
    private val azureBaseUrlProvider: AzureBaseUrlProvider,
    private val b2CConfigsCache: B2CAuthManager,
) : () -> List<String> {

    /**
     * Function to generate list of endpoint routes from given configurations
     * @return list of all routes
     */
    fun buildUrls(): List<String> {
        // The base URL is resolved once per call, so every scope URL in the list shares it.
        val baseUrl = azureBaseUrlProvider.resolveBaseUrl()
        return b2CConfigsCache.getB2cScopes().map { scope -> scope.buildUrl(baseUrl) }
    }

    /**
     * Each invocation rebuilds the list, so a changed base URL or scope set shows up on the next
     * call.
     */
    override fun invoke(): List<String> = buildUrls()
}
