/*
 * Builds an annotation descriptor whose argument map has one entry, keyed by
 * JavaAnnotationTargets.deprecated(), holding a fixed message. The map is wrapped by a factory
 * taken from c and is read through that wrapper on each access.
 */
package app.annotations

import fm.a_2
import fn.i_2
import ml.k_2
import om.f_2
import um.g_2
import um.v_2

/**
 * Annotation descriptor whose only value argument is the message "Deprecated in Java".
 */
class DeprecatedAnnotationDescriptor(owner: a_2?, c: bm.g_2) :
    LazyAnnotationDescriptor(c, owner, k_2.a_2.y) {
    private val allValueArgumentsValue: i_2<Map<f_2, g_2<*>?>>

    init {
        allValueArgumentsValue = c.e().e {
            mapOf(
                    JavaAnnotationTargets.deprecated() to v_2("Deprecated in Java")
            )
        }
    }

    override val allValueArguments: Map<f_2, g_2<*>?>
        get() = allValueArgumentsValue()
}
