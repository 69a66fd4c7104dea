/*
 * Singleton e_2.a_2 value reporting that log-list.zip lacks log-list.sig.
 */
package app.loglist

import q5.e_2

internal object ZipMissingSig : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip missing log-list.sig file"
    }

}
