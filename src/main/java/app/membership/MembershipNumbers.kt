/*
 * format turns a numeric membership number string into a 13-digit code by padding, prefixing and
 * appending a check digit. It returns null for null, non-numeric or over-nine-digit input, and
 * logs the last two cases.
 */
package app.membership

import app.ext.Logger
import java.security.InvalidAlgorithmParameterException

class MembershipNumbers {

    // Builds an EAN-13 code: prefix "247", the membership number padded to 9 digits and a check digit.
    companion object MembershipNumberFormatter {
        private fun addCountryPrefix(membershipNumber: String) = "247$membershipNumber"
        /**
         * Weights digits at even 0-based positions by 1 and odd ones by 3. For "1": "000000001",
         * then "247000000001", d1 = 9, d2 = 5, 9 + 15 = 24, check (10 - 4) % 10 = 6, giving
         * "2470000000016".
         */
        private fun computeCheckDigit(input: String): Int {
            val len = input.length
            var d1 = 0
            var d2 = 0
            for(i in 0 until len) {
                // A non-digit such as the '-' in "-5", which toInt accepts, throws
                // NumberFormatException here; format catches it.
                val d = input[i].toString().toInt()
                if (i % 2 == 0) {
                    d1 += d
                } else {
                    d2 += d
                }
            }
            // The outer % 10 turns a remainder of 0 into check digit 0 rather than 10.
            return (10 - (d1 + d2 * 3) % 10) % 10
        }
        /**
         * Left-pads to exactly nine digits; longer input is logged and returns null, which ends
         * the safe-call chain in format.
         */
        private fun padMembershipNumber(membershipNumber: String): String? {
            return when {
                membershipNumber.length < 9 -> {
                    var paddedNumber = membershipNumber
                    for (i in 0 until 9 - membershipNumber.length) {
                        paddedNumber = "0$paddedNumber"
                    }
                    paddedNumber
                }
                membershipNumber.length > 9 -> {
                    try {
                        throw InvalidAlgorithmParameterException("The membership number is too long! Maximum length is 9 digits!")
                    } catch (ex: InvalidAlgorithmParameterException) {
                        Logger.d(this, "Error while checking '$membershipNumber' length", ex)
                        null
                    }

                }
                else -> membershipNumber
            }
        }

        fun format(membershipNumber: String?): String? {
            return try {
                // Result unused; it only rejects non-numeric input such as "12a" through
                // NumberFormatException.
                membershipNumber?.toInt()

                membershipNumber
                    ?.run(MembershipNumberFormatter::padMembershipNumber)
                    ?.run(MembershipNumberFormatter::addCountryPrefix)
                    ?.run { this + MembershipNumberFormatter.computeCheckDigit(this) }
            } catch (ex: NumberFormatException) {
                Logger.d(this, "Error while parsing Int from '$membershipNumber'", ex)
                null
            }
        }
    }
}
