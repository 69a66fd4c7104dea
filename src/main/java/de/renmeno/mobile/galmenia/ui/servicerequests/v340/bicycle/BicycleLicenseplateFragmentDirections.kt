/*
 * Provides the argument-free action from the license plate screen to user vehicle data.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle

import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class BicycleLicenseplateFragmentDirections {
    companion object {
        fun toUserVehicleData(): NavDirections {
            // Uses the same action ID as BicycleTypeSelectionFragmentDirections.toUserVehicleData.
            return androidx.navigation.ActionOnlyNavDirections(
                R.id.action_bicycle_type_to_user_vehicle_data
            )
        }
    }

}
