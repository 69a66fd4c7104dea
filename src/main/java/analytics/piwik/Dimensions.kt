package analytics.piwik

import nt.d_2

fun d_2.applyDimensions(dimensions: Map<Int, String>): d_2 =
    applyDimensionsTo(this, dimensions)

private fun applyDimensionsTo(
    trackHelper: d_2,
    dimensions: Map<Int, String>
): d_2 {
    // Every entry goes onto the same helper, which is returned so calls can chain.
    return trackHelper.apply {
        dimensions.entries.forEach { (dimensionId, value) ->
            g(dimensionId, value)
        }
    }
}
