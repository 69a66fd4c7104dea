/*
 * Adds a TrackHelper extension that sets each entry of an id-to-value map as a custom dimension,
 * returning the same helper for chaining.
 */
package analytics.piwik

import pro.piwik.sdk.extra.TrackHelper

fun TrackHelper.applyDimensions(dimensions: Map<Int, String>): TrackHelper =
    applyDimensionsTo(this, dimensions)

private fun applyDimensionsTo(
    trackHelper: TrackHelper,
    dimensions: Map<Int, String>
): TrackHelper {
    return trackHelper.apply {
        dimensions.entries.forEach { (dimensionId, value) ->
            dimension(dimensionId, value)
        }
    }
}
