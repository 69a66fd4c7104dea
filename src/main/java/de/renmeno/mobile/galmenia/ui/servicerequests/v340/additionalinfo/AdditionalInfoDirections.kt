/*
 * Supplies the navigation action that leads from the additional info screen to the summary screen.
 * The action carries no arguments, and the class has no instances.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.renmeno.mobile.galmenia.R

/**
 * Contains navigation destinations that originate
 * from the [AdditionalInfoFragment] destination.
 */
class AdditionalInfoDirections private constructor() {
    companion object {
        fun actionToSummary(): NavDirections =
            ActionOnlyNavDirections(R.id.action_additional_info_to_summary)
    }
}
