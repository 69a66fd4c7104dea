package app.migration

/**
 * Lets go of whatever the implementation holds back until it is called.
 */
interface Releasable {
    fun release()
}
