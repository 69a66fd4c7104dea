/*
 * Loads the emergency numbers from the repository into an ordered type-to-number map and dials
 * them through a callback. The secondary constructor builds that callback from an activity.
 * Callers pick a number either by type or from a breakdown location.
 */
package app.emergency

import androidx.appcompat.app.AppCompatActivity
import app.breakdown2.BreakdownLocation2
import app.injection.EmergencyNumbersRepository
import de.renmeno.mobile.core.resources.EmergencyNumbers
import de.renmeno.mobile.galmenia.R
import app.emergency.EmergencyNumberType.ABROAD
import app.emergency.EmergencyNumberType.ADAC
import app.emergency.EmergencyNumberType.EMERGENCY
import app.emergency.EmergencyNumberType.POLICE
import app.ext.dial

class EmergencyNumbersHelper(private val dialerOpener: (String) -> Unit, private val resourcesRepository: EmergencyNumbersRepository) {


    /**
     * Builds the callback by passing each number to the activity's dial extension, together with a
     * fixed value and a string resource.
     */
    constructor(activity: AppCompatActivity, resourcesRepository: EmergencyNumbersRepository) : this({
        activity.dial(it, 2222,
            activity.getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)
        )
    }, resourcesRepository)

    private val emergencyNumbers: EmergencyNumbers by lazy { resourcesRepository.getEmergencyNumbers() }

    /**
     * Initializing this reads emergencyNumbers, so the repository is queried when the helper is
     * built; linkedMapOf keeps insertion order, and that order becomes the list order.
     */
    val numbersByType = linkedMapOf(
        EMERGENCY to emergencyNumbers.euro,
        POLICE to emergencyNumbers.police,
        ADAC to emergencyNumbers.adac,
        ABROAD to emergencyNumbers.abroad
    )

    fun onServiceCountryType(serviceCountryType: BreakdownLocation2) {
        // Only these two locations dial; any other value does nothing.
        when (serviceCountryType) {
            BreakdownLocation2.PanneAusland -> callNumber(ABROAD)
            BreakdownLocation2.PanneInland -> callNumber(ADAC)
            else -> Unit
        }
    }

    fun callNumber(number: EmergencyNumberType) {
        // Dials only when the map gives a non-null number for the type.
        numbersByType[number]?.let { dial(it) }
    }

    private fun dial(number: String) = dialerOpener(number)

}
