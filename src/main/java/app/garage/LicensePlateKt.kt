/*
 * Adds a LicensePlate check that is true only when both district and number are null or empty.
 */
package app.garage

import de.renmeno.mobile.cardatacomponent.domain.LicensePlate

internal fun LicensePlate.isEmpty() = district.isNullOrEmpty() && number.isNullOrEmpty()
