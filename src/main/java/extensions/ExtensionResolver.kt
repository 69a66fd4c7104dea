/*
 * Picks the single handler in a collection whose type equals the requested type, throwing
 * IllegalStateException when no handler or more than one handler matches.
 */
package extensions

import model.ExtensionType

object ExtensionResolver {
    fun <N : ExtensionHandler<*>> Collection<N>.findSingleExtension(type: ExtensionType): N {
        val allHandlers = filter { element -> element.type == type }
        return when {
            allHandlers.size == 1 -> allHandlers[0]
            allHandlers.size > 1 -> error("Multiple extensions handle the same extension type: $type")
            else -> error("No extensions handle the extension type: $type")
        }
    }

}
