/*
 * Copy-on-write edits to a trie node's flat array, where a key-value pair takes two adjacent slots
 * and a child node takes one slot. Each public function forwards to a private helper. Each helper
 * builds and returns a new array, leaving the input array unchanged. Indices passed in must
 * already point at the right slots; no bounds or layout checks are made.
 */
package collections.persistent

object PersistentArrays {
    fun insertKeyValue(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> =
        insertEntryAt(array, index, key, value)

    fun removeKeyValue(array: Array<Any?>, index: Int): Array<Any?> =
        removeEntryAt(array, index)

    fun removeNode(array: Array<Any?>, index: Int): Array<Any?> =
        removeNodeAt(array, index)

    fun replaceEntryWithNode(
        array: Array<Any?>,
        keyIndex: Int,
        nodeIndex: Int,
        newNode: TrieNode<*, *>,
    ): Array<Any?> = replaceEntryWithNodeAt(array, keyIndex, nodeIndex, newNode)

    fun insertNodeEntry(
        array: Array<Any?>,
        nodeIndex: Int,
        keyIndex: Int,
        key: Any?,
        value: Any?,
    ): Array<Any?> = insertEntryIntoNode(array, nodeIndex, keyIndex, key, value)

    /**
     * Extracts the 5-bit slot (0..31) for one trie level, e.g. index 675 with shift 5 gives (675
     * shr 5) and 31 = 21.
     */
    fun indexAtShift(index: Int, shift: Int) = (index shr shift) and 0x1F

    private fun <K, V> insertEntryAt(
        array: Array<Any?>,
        keyIndex: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size + 2)
        array.copyInto(newArray, 0, 0, keyIndex)
        array.copyInto(newArray, keyIndex + 2, keyIndex, array.size)

        newArray[keyIndex] = key
        newArray[keyIndex + 1] = value

        return newArray
    }

    private fun removeEntryAt(array: Array<Any?>, keyIndex: Int): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(newArray, 0, 0, keyIndex)
        array.copyInto(newArray, keyIndex, keyIndex + 2, array.size)
        return newArray
    }

    private fun removeNodeAt(array: Array<Any?>, nodeIndex: Int): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(newArray, 0, 0, nodeIndex)
        array.copyInto(newArray, nodeIndex, nodeIndex + 1, array.size)
        return newArray
    }

    /**
     * Needs keyIndex + 2 <= nodeIndex; e.g. [k0,v0,k1,v1,N] with keyIndex 0 and nodeIndex 4
     * becomes [k1,v1,newNode,N], so the pair is dropped and the node lands just before the old
     * slot.
     */
    private fun replaceEntryWithNodeAt(
        array: Array<Any?>,
        keyIndex: Int,
        nodeIndex: Int,
        newNode: TrieNode<*, *>,
    ): Array<Any?> {
        val newArray = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(newArray, 0, 0, keyIndex)
        array.copyInto(newArray, keyIndex, keyIndex + 2, nodeIndex)

        newArray[nodeIndex - 2] = newNode
        array.copyInto(newArray, nodeIndex - 1, nodeIndex, array.size)
        return newArray
    }

    // The single node slot at nodeIndex gives way to a key-value pair written at keyIndex.
    private fun <K, V> insertEntryIntoNode(
        array: Array<Any?>,
        nodeIndex: Int,
        keyIndex: Int,
        key: K,
        value: V,
    ): Array<Any?> {
        val newArray = array.copyOf(array.size + 1)
        // The tail is shifted before the middle block so no slot is overwritten before it is read;
        // [k0,v0,N0,N1] with nodeIndex 2 and keyIndex 2 becomes [k0,v0,k,v,N1].
        newArray.copyInto(newArray, nodeIndex + 2, nodeIndex + 1, array.size)
        newArray.copyInto(newArray, keyIndex + 2, keyIndex, nodeIndex)

        newArray[keyIndex] = key
        newArray[keyIndex + 1] = value
        return newArray
    }
}
