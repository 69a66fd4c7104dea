/*
 * Iterates trie data as two-slot key/value pairs, advancing index by two and wrapping each pair in
 * an entry bound to the parent iterator.
 */
package collections.persistent

import checks.debugAssert

class PersistentMapIterator<K, V>(private val parentIterator: MapBuilderEntriesIterator<K, V>) :
    TrieNodeBaseIterator<K, V, Map.Entry<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): Map.Entry<K, V> {
        debugAssert(hasNextKey())

        index = index + 2
        return MutableMapEntry(parentIterator, dataIterator[index - 2] as K, dataIterator[index - 1] as V)
    }
}
