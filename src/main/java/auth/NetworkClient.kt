package auth

/**
 * The auth hookup the core provider hands out; the auth interceptor is one.
 */
interface NetworkClient
