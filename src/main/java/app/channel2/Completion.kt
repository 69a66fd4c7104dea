/*
 * Declares a completion that can be hidden; its one variant starts visible.
 */
package app.channel2

interface Completion {
    val isHidden: Boolean

    data class ZentaTra(
        override var isHidden: Boolean = false,
    ) : Completion
}
