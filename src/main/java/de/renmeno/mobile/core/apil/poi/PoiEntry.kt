package de.renmeno.mobile.core.apil.poi

import androidx.annotation.Keep

/**
 * A map entry: a single POI or a cluster of them.
 */
@Keep
sealed class PoiEntry {
    abstract val lat: Double
    abstract val lon: Double
    abstract var userData: Any?
}
