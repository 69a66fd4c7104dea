/*
 * Picks the breakdown location from the request's country. The code DE, in any letter case, gives
 * PanneInland; any other value, or a missing location or country, gives PanneAusland.
 */
package app.di.factories

import app.breakdown2.BreakdownLocation2
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest

class ServiceTypeResolver {
	fun resolveServiceType(serviceRequest: ServiceRequest): BreakdownLocation2 {
		val location = serviceRequest.request.location
		return if (location?.country?.equals(
				"DE",
				ignoreCase = true
			) == true
		) BreakdownLocation2.PanneInland else BreakdownLocation2.PanneAusland
	}
}
