/*
 * Extends a1_2 with an accessor for the source name as a string.
 */
package descriptor.annotations

import pl.a1_2

interface NamedSource : a1_2 {
    fun getSourceName(): String
}
