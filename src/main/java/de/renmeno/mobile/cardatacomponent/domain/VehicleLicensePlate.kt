/*
 * Turns the nullable parts of a LicensePlate into one of two plate shapes. Both parts non-blank
 * give a GermanPlate, a number alone gives a FreeEntry, and anything else gives the shared empty
 * GermanPlate.
 */
package de.renmeno.mobile.cardatacomponent.domain

sealed class VehicleLicensePlate {
    data class GermanPlate(val district: String, val number: String) : VehicleLicensePlate()
    data class FreeEntry(val number: String) : VehicleLicensePlate()

    companion object {
        fun fromLicensePlate(licensePlate: LicensePlate?): VehicleLicensePlate {
            return if (licensePlate == null) {
                empty()
            } else {
                create(
                    district = licensePlate.district,
                    number = licensePlate.number,
                )
            }
        }

        fun create(
            district: String?,
            number: String?,
        ): VehicleLicensePlate {
            val sanitizedDistrict = district.orEmpty()
            val sanitizedNumber = number.orEmpty()
            if (!sanitizedDistrict.isBlank() && !sanitizedNumber.isBlank()) {
                return GermanPlate(
                    district = sanitizedDistrict,
                    number = sanitizedNumber
                )
            }
            // A district without a number also lands here and is dropped: create("B", " ") returns
            // empty().
            return if (sanitizedDistrict.isBlank() && sanitizedNumber.isNotBlank()) {
                FreeEntry(
                    number = sanitizedNumber
                )
            } else {
                empty()
            }
        }

        /**
         * Always the same instance, with district and number both ""; as a data class it also
         * equals any other GermanPlate("", "").
         */
        fun empty(): GermanPlate {
            return EMPTY
        }

        private val EMPTY = GermanPlate(
            district = "",
            number = "",
        )
    }
}
