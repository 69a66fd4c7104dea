/*
 * Supplies the summary screen's navigation targets. Each one wraps a single action ID in an
 * ActionOnlyNavDirections that carries no arguments, ready to pass to a NavController.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.renmeno.mobile.galmenia.R

class SummaryDirections {
  /**
   * Each call builds a new instance. The destination and any argument defaults come from the
   * navigation graph entry for that action ID.
   */
  companion object {
    fun actionToAdditionalInfo(): NavDirections =
      ActionOnlyNavDirections(R.id.action_summary_to_additional_info)

    fun actionToBicycleTypeSelection(): NavDirections =
      ActionOnlyNavDirections(R.id.action_summary_to_bicycle_type_selection)

    fun actionToBreakdownLocation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summary_to_breakdown_location)

    fun actionToDamageTypeSelection(): NavDirections =
      ActionOnlyNavDirections(R.id.action_summary_to_damage_type_selection)

    fun actionToUserVehicleData(): NavDirections =
      ActionOnlyNavDirections(R.id.action_summary_to_user_vehicle_data)

    fun actionToVehicleSelection(): NavDirections =
      ActionOnlyNavDirections(R.id.action_summary_to_vehicle_selection)
  }
}
