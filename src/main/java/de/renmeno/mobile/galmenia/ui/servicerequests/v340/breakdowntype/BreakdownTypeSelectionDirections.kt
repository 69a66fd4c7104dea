/*
 * Gives navigation directions without arguments from the breakdown type selection screen to two
 * destinations, user vehicle data and vehicle type selection, each wrapping a navigation action
 * id.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.breakdowntype

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class BreakdownTypeSelectionDirections {

    companion object {
        fun toUserVehicleDataAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_breakdown_type_selection_to_user_vehicle_data)
        fun toVehicleTypeSelectionAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_breakdown_type_selection_to_vehicle_type_selection)
    }

}
