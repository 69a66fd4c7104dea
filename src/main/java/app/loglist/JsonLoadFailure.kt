/*
 * Represents a failed load of log-list.json and carries the causing exception. Equality and hash
 * code depend only on that exception, and the text embeds c_2.a applied to it.
 */
package app.loglist

import n5.c_2
import q5.e_2

internal class JsonLoadFailure(
    val exception: Exception
) : e_2.a_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonLoadFailure) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "log-list.json failed to load with ${c_2.a(exception)}"
    }

}
