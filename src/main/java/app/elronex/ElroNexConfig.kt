package app.elronex

/**
 * Whether the push SDK's messaging service takes part in push delivery.
 */
sealed class ElroNexConfig {
    object Enabled : ElroNexConfig()
    object Disabled : ElroNexConfig()
}
