package app.garage

import de.renmeno.mobile.cardatacomponent.business.VehicleData

/**
 * A vehicle marked deleted waits only for the garage sync and is left out of checks.
 */
fun VehicleData.skipped(): Boolean = deleted
