/*
 * Bundles an optional order location, an arrival estimate and a target, and resolves one
 * coordinate pair from them. hasCoordinates gates toCoordinates, and EMPTY has no coordinates.
 */
package app.channel2

import de.renmeno.mobile.galmenia.apil.messages.domain.AuftragLocation
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaTarget

data class ExtraLocationData(
    val targetLocation: AuftragLocation?,
    val etaInfo: EtaInfo?,
    val galmeniaTarget: GalmeniaTarget?,
) {

    /**
     * Specifies if this instance contains usable coordinate data
     */
    val hasCoordinates: Boolean
        get() = (targetLocation?.longitude != null && targetLocation?.latitude != null) || galmeniaTarget?.position != null

    val toCoordinates: Coordinates?
        get() = if (hasCoordinates) {
            // A target position wins even when targetLocation also has both values. Otherwise
            // hasCoordinates has already confirmed that targetLocation's latitude and longitude
            // are non-null, so the !! calls below do not throw.
            galmeniaTarget?.position?.let { Coordinates(it.lat, it.lon) }
                ?: targetLocation!!.let { Coordinates(it.latitude!!, it.longitude!!) }
        } else {
            null
        }

    data class Coordinates(
        val lat: Double,
        val lon: Double,
    )

    internal companion object {
        internal val EMPTY = ExtraLocationData(
            targetLocation = null,
            etaInfo = null,
            galmeniaTarget = null,
        )
    }
}
