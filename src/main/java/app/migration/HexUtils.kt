/*
 * Converts bytes to lowercase hex, two characters per byte with the high half first; masking keeps
 * negative bytes in range, so -1 gives "ff".
 */
package app.migration

private val HEX_DIGITS = "0123456789abcdef".toCharArray()

fun ByteArray.toHex(): String {
    val result = CharArray(size * 2)

    for (i in indices) {
        val b = this[i].toInt()
        result[i * 2] = HEX_DIGITS[b and 0xFF shr 4]
        result[i * 2 + 1] = HEX_DIGITS[b and 0x0F]
    }

    return String(result)
}
