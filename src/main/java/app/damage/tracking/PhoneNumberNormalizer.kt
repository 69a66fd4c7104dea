/*
 * Normalizes a phone number by stripping a leading trunk zero according to the country code. The
 * regexes live in the companion, so they are compiled once and shared by every instance.
 */
package app.damage.tracking

class PhoneNumberNormalizer {

    companion object {
        private val zeroPrefixCountries = setOf("DE", "FR", "NL", "CH", "AT")
        private const val italianCountry = "IT"
        private val italianRegex = "^03".toRegex()
        private const val italianReplacement = "3"
        private val zeroRegex = "^0".toRegex()
    }

    // Drops a leading 0; for IT only when it is followed by 3
    fun normalize(countryIso: String?, phoneNumber: String?): String? {
        // Uppercasing lets "it" match "IT". A null code matches no branch, so the number comes
        // back unchanged. For example, ("it", "0312") becomes "312".
        val iso = countryIso?.uppercase()
        return when {
            iso in zeroPrefixCountries -> phoneNumber?.replace(zeroRegex, "")
            iso == italianCountry -> phoneNumber?.replace(italianRegex, italianReplacement)
            else -> phoneNumber
        }

    }
}
