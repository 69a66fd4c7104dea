/*
 * Singleton e_2.a_2 value reporting a too large log-list.sig inside log-list.zip.
 */
package app.loglist

import q5.e_2

internal object ZipSigTooLarge : e_2.a_2() {

    override fun toString(): String {
        return "log-list.zip contains too large log-list.sig file"
    }

}
