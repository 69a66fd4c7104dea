/*
 * Wraps a k_2.a_2 signature result as a b_2.a_2 value. Two instances are equal exactly when their
 * wrapped results are equal, the hash code follows that result, and the result appears in the
 * text.
 */
package app.loglist

import app.loglist.k_2
import q5.b_2

internal class SignatureVerificationFailed(
    private val signatureResult: k_2.a_2
) : b_2.a_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignatureVerificationFailed) return false

        if (signatureResult != other.signatureResult) return false

        return true
    }

    override fun hashCode(): Int {
        return signatureResult.hashCode()
    }

    override fun toString(): String {
        return "SignatureVerificationFailed(signatureResult=$signatureResult)"
    }

}
