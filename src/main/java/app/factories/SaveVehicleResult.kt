/*
 * Pairs a vehicle with a flag telling whether saving it succeeded.
 */
package app.factories

import de.renmeno.mobile.cardatacomponent.business.VehicleData

data class SaveVehicleResult(val vehicle: VehicleData, val wasSaved: Boolean)
