package overlay

import app.ext.Dimensions

internal data class OverlayMarkersPadding(
    val paddingHorizontal: Double,
    val paddingVertical: Double
) {
    companion object {
        /**
         * 24 dp is converted to pixels once, when the companion is first initialized.
         */
        val defaultPadding = Dimensions.dpToPx(24.0)
    }
}
