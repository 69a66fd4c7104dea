/*
 * Result of a deprecation check: either none, or a found deprecation whose level comes from the
 * wrapped Deprecation's type.
 */
package deprecation

import de.renmeno.mobile.core.announcements.deprecations.Deprecation

sealed class DeprecationState {
    object NoDeprecation: DeprecationState()
    data class DeprecationFound(private val reason: Deprecation, val title: String?, val message: String?) : DeprecationState() {
        val level: DeprecationLevel? get() = reason.type
    }
}
