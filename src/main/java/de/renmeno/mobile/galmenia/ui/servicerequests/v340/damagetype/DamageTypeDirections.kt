/*
 * Supplies the argument-free navigation action from damage type selection to user vehicle data as
 * NavDirections.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.damagetype

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class DamageTypeDirections {
    companion object {
        fun toUserVehicleData(): NavDirections =
            ActionOnlyNavDirections(R.id.action_damage_type_selection_to_user_vehicle_data)
    }
}
