/*
 * True only for a non-null location whose latitude and longitude are both set.
 */
package breakdown.menu

import de.renmeno.mobile.galmenia.apil.messages.domain.AuftragLocation

fun AuftragLocation?.hasCoordinates(): Boolean {
	return this?.latitude != null && this.longitude != null
}
