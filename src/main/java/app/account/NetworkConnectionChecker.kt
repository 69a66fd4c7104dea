/*
 * Single-method contract for a connectivity check, implemented by the monitor and its
 * Android-backed checker.
 */
package app.account

interface NetworkConnectionChecker {
    fun isConnected(): Boolean
}
