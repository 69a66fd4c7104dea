/*
 * Returns the password from the optional injected provider when it is present, and otherwise falls
 * back to the password held by the CacheStore.
 */
package app.galmenia

import auth.CacheStore
import com.google.common.base.Optional

class GalmeniaPasswordProvider(
    private val ptvApimPasswordProvider: Optional<PtvApimPasswordProvider>,
    private val credentialsProvider: CacheStore
) : PtvApimPasswordProvider {
    override fun invoke(): String {
        return if (ptvApimPasswordProvider.isPresent) {
            ptvApimPasswordProvider.get().invoke()
        } else {
            credentialsProvider.password
        }
    }
}
