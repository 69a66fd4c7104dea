/*
 * A map entry at one coordinate that groups several cluster items.
 */
package de.renmeno.mobile.core.apil.poi

import androidx.annotation.Keep

@Keep
data class ClusterPoiEntry(
    override val lat: Double,
    override val lon: Double,
    val cluster: List<ClusterPoiItem>,
    override var userData: Any? =null
) : PoiEntry()
