/*
 * Supplies the two navigation actions out of vehicle type selection, one to vehicle selection and
 * one to bicycle type selection. Each is a set of argument-free directions wrapping one action id.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.vehicletype

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class VehicleTypeSelectionDirections {
    companion object ActionFactory {
        fun toVehicleSelection(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_vehicle_type_selection_to_vehicle_selection)
        }

        fun toBicycleTypeSelection(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_vehicle_type_selection_to_bicycle_type_selection)
        }
    }
}
