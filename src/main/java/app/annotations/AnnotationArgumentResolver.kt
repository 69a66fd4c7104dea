/*
 * Defines how an argument value is looked up for a field and descriptor. The nested singleton
 * always answers null.
 */
package app.annotations

import fm.n_2
import pl.u0_2
import um.g_2

interface AnnotationArgumentResolver {

    fun resolveArgument(field: n_2, descriptor: u0_2): g_2<*>?

    /**
     * Resolver that never supplies a value.
     */
    object NullArgumentResolver : AnnotationArgumentResolver {
        override fun resolveArgument(field: n_2, descriptor: u0_2): g_2<*>? {
            return null
        }
    }
}
