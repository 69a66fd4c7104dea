/*
 * Singleton e_2.a_2 value whose text reports log-list.sig as too large.
 */
package app.loglist

import q5.e_2

internal object SigTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.sig is too large"
    }

}
