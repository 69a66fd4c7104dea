/*
 * Wraps a private, initially empty, mutable list of arbitrary objects.
 */
package app.migration

class ObjectBuffer {

    private var items: MutableList<Any> = mutableListOf()
}
