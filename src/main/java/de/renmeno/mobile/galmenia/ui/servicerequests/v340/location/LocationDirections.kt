/*
 * Supplies the two argument-free navigation actions leaving breakdown location selection, one to
 * breakdown type selection and one to vehicle selection, each wrapped as NavDirections.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class LocationDirections {
    companion object {
        fun toBreakdownTypeSelection(): NavDirections =
            ActionOnlyNavDirections(R.id.action_breakdown_location_selection_to_breakdown_type_selection)

        fun toVehicleSelection(): NavDirections =
            ActionOnlyNavDirections(R.id.action_breakdown_location_selection_to_vehicle_selection)
    }
}
