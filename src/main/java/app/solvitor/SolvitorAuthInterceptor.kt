/*
 * Intercepts requests through a CacheRepository whose credential store substitutes the optional
 * password. The secondary constructor wraps the given CacheStore in ApimCredentialsProvider before
 * building that repository.
 */
package app.solvitor

import auth.CacheRepository
import auth.CacheStore
import okhttp3.Interceptor
import app.galmenia.PtvApimPasswordProvider

/**
 * Interceptor for APIM API queries
 * @see [PtvApimPasswordProvider]
 */
class SolvitorAuthInterceptor(private val delegate: CacheRepository) : Interceptor by delegate {
    constructor(
        credentialsProvider: CacheStore,
        apimPasswordProvider: OptionalPasswordProvider
    ) : this(
        CacheRepository(
            ApimCredentialsProvider(
                credentialsProvider,
                apimPasswordProvider
            )
        )
    )

    class ApimCredentialsProvider(
        origCredentialsProvider: CacheStore,
        private val apimPasswordProvider: PtvApimPasswordProvider
    ) : CacheStore by origCredentialsProvider {

        private val credentialsProvider = origCredentialsProvider

        override fun getPassword(): String {
            // A non-blank password from the optional provider wins; when that value is null or
            // blank, the wrapped store's password is used.
            return apimPasswordProvider().takeIf { !it.isNullOrBlank() } ?: credentialsProvider.password
        }

    }
}
