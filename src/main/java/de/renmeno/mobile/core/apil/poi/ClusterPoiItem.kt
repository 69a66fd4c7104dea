/*
 * One cluster cell: bounding-box edges, category, member ids and any extra JSON fields.
 */
package de.renmeno.mobile.core.apil.poi

import androidx.annotation.Keep

@Keep
data class ClusterPoiItem(
    val latNorth: Double,
    val lonWest: Double,
    val latSouth: Double,
    val lonEast: Double,
    val category: String,
    val ids: List<String>,
    val data: Map<String, Any>
)
