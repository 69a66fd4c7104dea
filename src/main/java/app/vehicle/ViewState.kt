/*
 * Pairs visibility and enabled flags, compared by value as a data class.
 */
package app.vehicle

data class ViewState(
        val visible: Boolean,
        val enabled: Boolean
)
