/*
 * Picks the completion prompt from two checks: whether the stored user data flags missing data,
 * and the vehicle colour check. Colours are loaded once and passed to the vehicle check, which
 * loads the vehicles through a blocking call, so resolveServiceState blocks too.
 */
package galmenia.requests

import app.garage.VehicleColorsCache
import app.garage.VehicleDataManager
import app.garage.skipped
import app.user.UserDataRepository
import de.renmeno.mobile.cardatacomponent.business.VehicleColors
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt

class BreakdownServiceAvailability(
    private val userDataRepository: UserDataRepository,
    private val vehiclesRepository: VehicleDataManager,
    private val colorsRepository: VehicleColorsCache
) {

    fun resolveServiceState(): CompletionPrompt {
        val userHasMissingData = hasMissingData()
        val vehicleColor = colorsRepository.loadColors()
        val vehicleHasValidColor = hasValidVehicle(vehicleColor)
        // Order matters: the combined case must come first, or it could never be reached.
        return when {
            userHasMissingData && vehicleHasValidColor -> CompletionPrompt.TitledCompletionPrompt.ProfileAndVehicleCompletion
            userHasMissingData -> CompletionPrompt.TitledCompletionPrompt.ProfileCompletion
            vehicleHasValidColor -> CompletionPrompt.TitledCompletionPrompt.VehicleCompletion
            else -> CompletionPrompt.NoCompletion
        }
    }

    private fun hasMissingData(): Boolean {
        return userDataRepository.loadUserData().hasMissingData
    }

    private fun hasValidVehicle(validColors: VehicleColors): Boolean {
        // Returns true only when no vehicle that is not skipped has a colour listed in
        // validColors, so an empty or fully skipped list also gives true; a null garageVehicle is
        // checked as a null colour.
        return vehiclesRepository.getVehiclesBlocking(true).none { vehicleData ->
            if (vehicleData.skipped())
                return@none false

            val vehicle = vehicleData.garageVehicle
            return@none (vehicle?.color in validColors.colors)
        }
    }
}
