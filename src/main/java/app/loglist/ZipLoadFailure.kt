/*
 * Represents a failed load of log-list.zip with a privately held exception. Equality and hash code
 * depend only on that exception, and the text embeds c_2.a applied to it.
 */
package app.loglist

import n5.c_2
import q5.e_2

internal class ZipLoadFailure(
    private val exception: Exception
) : e_2.a_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZipLoadFailure) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "log-list.zip failed to load with ${c_2.a(exception)}"
    }
}
