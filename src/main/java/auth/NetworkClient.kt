package auth

import session.HeaderProvider

/**
 * The auth hookup the core provider hands out; the auth interceptor is one. The app sets the
 * provider of the signed-in user's Authorization header on it.
 */
interface NetworkClient {
    var headerProvider: HeaderProvider?
}
