package session

/**
 * Gives the Authorization header value of the signed-in user for the calls that need it, or null.
 */
interface HeaderProvider {
    fun getAuthorizationHeader(): String?
}
