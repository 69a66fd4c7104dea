/*
 * Wraps two navigation action ids as NavDirections without arguments, one for damage type
 * selection and one for vehicle ownership.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class VehicleSelectionDirections {
    companion object {

        fun toDamageTypeSelection() : NavDirections =
            ActionOnlyNavDirections(R.id.action_vehicle_selection_to_damage_type_selection)

        /**
         * Navigates through the vehicle ownership action.
         */
        fun toValroTro() : NavDirections =
            ActionOnlyNavDirections(R.id.action_vehicle_selection_to_vehicle_ownership)
    }
}
