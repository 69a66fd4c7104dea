/*
 * Holds one tracking event: its category, its action, a Bundle of parameters and custom dimensions
 * under Int keys. eventName and eventValue read keys that Builder writes, so an event created
 * without Builder returns null for both.
 */
package app.tracking

import android.os.Bundle

data class TrackingEvent(
    val category: String,
    val action: String,
    val parameters: Bundle = Bundle(),
    val customDimensions: Map<Int, String> = emptyMap()
) {

    val eventName: String? get() = parameters.getString("eventName")
    val eventValue: String? get() = parameters.getString("eventValue")

    companion object {
    }

    data class Builder(
        private val name: String,
        private val category: String,
        private val action: String,
        private val value: String? = null,
        private var orientation: ScreenOrientation? = null,
        private val bundle: Bundle = Bundle(),
        private val customDimensions: MutableMap<Int, String> = mutableMapOf()
    ) {

        // The event gets copies; the builder's own bundle and dimensions are reset afterwards.
        fun build(): TrackingEvent {
            // The fixed keys are written after copying, so they overwrite any entries with the
            // same names already in the builder's bundle.
            val finalBundle = Bundle(bundle)
            finalBundle.apply {
                putString("eventCategory", category)
                putString("eventAction", action)
                putString("eventName", name)
                value?.let { putString("eventValue", it) }
                // For example, PORTRAIT stores "Portrait". With no orientation the key is left
                // out, as eventValue is when value is null.
                orientation?.run { putString("screenOrientation", orientation?.trackingName) }
            }
            val event = TrackingEvent(category, action, finalBundle, customDimensions.toMap())
            bundle.clear()
            customDimensions.clear()
            return event
        }

    }

}
