package auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator of the core client: it holds no login, so a 401 is not retried.
 */
class AuthRepository : Authenticator, ApiService {

    override fun authenticate(route: Route?, response: Response): Request? = null
}
