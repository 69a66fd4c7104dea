package app.channel2

/**
 * Expresses a logical sentinel value.
 */
sealed interface Sentinel {

    /**
     * Stateless singletons, so matching uses `is` or identity.
     */
    object ForwardSentinel : Sentinel

    object BackwardSentinel : Sentinel
}
