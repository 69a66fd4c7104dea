/*
 * A point of interest with coordinates, category, id and a free-form data map, plus mutable
 * userData that starts as null.
 */
package de.renmeno.mobile.core.apil.poi

import androidx.annotation.Keep

@Keep
data class SinglePoiEntry(
        override val lat: Double,
        override val lon: Double,
        val category: String,
        val id: String,
        val data: Map<String, Any>,
        override var userData: Any? = null
) : PoiEntry()
