/*
 * Supplies the single navigation action from the vehicle ownership screen to damage type
 * selection, as directions without arguments.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.valrotro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

class ValroTroDirections {
    companion object ActionFactory {
        fun toDamageTypeSelection(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_vehicle_ownership_to_damage_type_selection)
        }
    }
}
