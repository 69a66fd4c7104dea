/*
 * Holds a nullable channel id and a nullable BreakdownLocation2 value.
 */
package breakdown.menu

import app.breakdown2.BreakdownLocation2

data class ServiceRequestIdAndServiceCountryType(val channelId: String?, val serviceCountryType: BreakdownLocation2?)
