/*
 * Singleton e_2.a_2 value whose text reports log-list.json as too large.
 */
package app.loglist

import q5.e_2

internal object JsonTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.json is too large"
    }

}
