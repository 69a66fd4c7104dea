/*
 * Chooses which user-data completion prompt to show, if any. NoCompletion carries nothing. Each
 * titled variant pairs a title with a hint, for missing profile data, vehicle data or both.
 */
package de.renmeno.mobile.galmenia.business.model

import de.renmeno.mobile.galmenia.R

sealed class CompletionPrompt {
    object NoCompletion : CompletionPrompt()
    /**
     * The title and hint are Android string resource ids, not text, so they must be resolved
     * through resources before display.
     */
    sealed class TitledCompletionPrompt(
            open val title: Int, open val hint: Int
    ) : CompletionPrompt() {
        object ProfileCompletion : TitledCompletionPrompt(
                title = R.string.galmenia_user_data_completion_profile_title,
                hint = R.string.galmenia_user_data_completion_profile_subtitle
        )

        object VehicleCompletion : TitledCompletionPrompt(
                title = R.string.galmenia_user_data_completion_vehicle_title,
                hint = R.string.galmenia_user_data_completion_vehicle_subtitle
        )

        object ProfileAndVehicleCompletion : TitledCompletionPrompt(
                title = R.string.galmenia_user_data_completion_profile_and_vehicle_title,
                hint = R.string.galmenia_user_data_completion_profile_and_vehicle_subtitle
        )
    }
}
