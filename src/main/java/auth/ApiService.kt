package auth

/**
 * The auth session callback hookup the core provider hands out; the authenticator is one.
 */
interface ApiService
