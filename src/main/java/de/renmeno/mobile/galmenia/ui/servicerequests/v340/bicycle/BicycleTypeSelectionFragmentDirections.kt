package de.renmeno.mobile.galmenia.ui.servicerequests.v340.bicycle

import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

/**
 * Neither action carries arguments. The selected type reaches later screens only through what
 * bicycleTypeViewModel.submit() records.
 */
class BicycleTypeSelectionFragmentDirections {
    companion object {
        fun toLicensePlate(): NavDirections {
            return androidx.navigation.ActionOnlyNavDirections(
                R.id.action_bicycle_type_to_license_plate
            )
        }

        fun toUserVehicleData(): NavDirections {
            return androidx.navigation.ActionOnlyNavDirections(
                R.id.action_bicycle_type_to_user_vehicle_data
            )
        }
    }

}
