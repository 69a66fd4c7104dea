/*
 * Builds a one-line vehicle label from plate district, plate number and brand; null and empty
 * parts are treated alike and left out.
 */
package app.garage

import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle

class PlateLabelFormatter {

    fun formatLabel(garageVehicle: GarageVehicle?): String {
        val licensePlate = garageVehicle?.licensePlate
        val district = licensePlate?.district?.takeIf { it.isNotEmpty() }
        val plate = licensePlate?.number?.takeIf { it.isNotEmpty() }
        val brand = garageVehicle?.brand?.takeIf { it.isNotEmpty() }
        val plateText = when {
            district != null && plate != null -> "$district-$plate"
            district != null -> district
            plate != null -> plate
            else -> null
        }
        return when {
            // For example, district "M", number "X 1" and brand "VW" give "M-X 1: VW"; with no
            // parts the label is empty.
            plateText != null && brand != null -> "$plateText: $brand"
            plateText != null -> plateText
            brand != null -> brand
            else -> ""
        }
    }
}
