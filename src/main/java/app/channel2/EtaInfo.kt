/*
 * Pairs an arrival Instant with a flag marking whether it was calculated.
 */
package app.channel2

import org.threeten.bp.Instant

data class EtaInfo(
    val instant: Instant,
    val isCalculated: Boolean,
)
