package galvizo

/**
 * Mutable entry set that delegates membership and removal of map entries to subclasses.
 */
public abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * contains and remove are final, so subclasses change them only through containsEntryInternal
     * and removeEntry.
     */
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    public fun containsEntry(element: E): Boolean =
            containsEntryInternal(element)

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    public abstract fun containsEntryInternal(element: Map.Entry<K, V>): Boolean

    /**
     * Accepts any entry type, so subclasses must handle mismatched keys and values.
     */
    public abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
