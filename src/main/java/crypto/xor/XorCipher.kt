/*
 * XORs an input byte array with a key made by joining the arrays of all given chains in order, and
 * repeats the key over longer input.
 */
package crypto.xor

import kotlin.experimental.xor

class XorCipher(private vararg val list: ValueChain<ByteArray>) {

    private fun reduceChunks(): ByteArray {
        // reduce throws on an empty list, so at least one chain must be given.
        return list.map { it.getValue() }.reduce { acc, bytes -> acc + bytes }
    }

    private fun applyKey(source: ByteArray, target: ByteArray) = reduceChunks().let {
        xorWithKey(source, target, it)
    }

    private fun xorWithKey(source: ByteArray, target: ByteArray, key: ByteArray) {
        // With a 4-byte key, input byte 5 uses key byte 1.
        source.forEachIndexed { i, byte ->
            target[i] = byte xor key[i % key.size]
        }
    }

    fun encrypt(input: ValueChain<ByteArray>): ByteArray {
        return ByteArray(input.getValue().size).also {
            applyKey(input.getValue(), it)
        }
    }
}
