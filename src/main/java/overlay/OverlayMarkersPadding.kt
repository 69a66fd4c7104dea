/*
 * Horizontal and vertical marker padding, each defaulting to 24.0.dp.
 */
package overlay

import app.ext.dp

data class OverlayMarkersPadding(
    val paddingHorizontal: Double = defaultPadding,
    val paddingVertical: Double = defaultPadding
) {
    companion object {
        val defaultPadding = 24.0.dp
    }
}
