/*
 * Actions offered for a vehicle, each tied to a view id.
 */
package vehicle.edit

import de.renmeno.mobile.galmenia.R.id as IdRes

enum class VehicleAction(val elementId: Int) {
    DELETE_VEHICLE(IdRes.delete)
}
