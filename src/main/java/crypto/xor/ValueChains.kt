/*
 * Wraps a byte array in a ValueChain with the default countdown.
 */
package crypto.xor

fun ByteArray.toValueChain(): ValueChain<ByteArray> {
    return ValueChain(this)
}
