/*
 * Reasons that come with a Stopped sync state.
 */
package app.couchbase

enum class StopReason {
    UNKNOWN,
    ERROR,
    LOGOUT
}
