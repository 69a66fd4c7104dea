package crypto.xor

class ValueChain<T>(private val value: T, private val jumpsCountDown: Int = 13) {

    // Steps down through the helper calls until the count reaches zero, then yields the value.
    private fun resolve(left: Int): T {
        val next = left - 1
        // Any count yields value. Positive counts step down to 0; non-positive ones reach a
        // negative remainder and take the else branch.
        return when (next) {
            0 -> value
            else -> when (next % 3) {
                0 -> resolveByE(next)
                1 -> resolveByD(next)
                2 -> resolveByC(next)
                else -> value
            }
        }
    }

    private fun resolveByC(left: Int) = resolve(left)

    private fun resolveByD(left: Int) = resolve(left)

    private fun resolveByE(left: Int) = resolve(left)

    /**
     * With the default of 13 this takes 12 more resolve calls before returning value.
     */
    fun getValue() = resolve(jumpsCountDown)
}
