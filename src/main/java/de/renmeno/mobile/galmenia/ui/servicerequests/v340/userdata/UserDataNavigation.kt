package de.renmeno.mobile.galmenia.ui.servicerequests.v340.userdata

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

/**
 * Navigation actions leading away from the service request user data screen.
 */
class UserDataNavigation {

    companion object {

        fun toAdditionalInfo(): NavDirections {
            // Carries no arguments. finishOrNavigate stores userData in the view model before
            // navigating.
            return ActionOnlyNavDirections(R.id.action_user_data_to_additional_info)
        }

    }

}
