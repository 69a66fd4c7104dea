package app.garage

import de.renmeno.mobile.cardatacomponent.business.VehicleColor

/**
 * @return true if any color data is missing
 */
fun VehicleColor.hasMissingData(): Boolean {
    // Null and empty strings both count as missing, for code or name.
    return code.isNullOrEmpty() || name.isNullOrEmpty()
}
