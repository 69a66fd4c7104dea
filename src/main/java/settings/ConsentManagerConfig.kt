package settings

/**
 * The app's own settings for the consent-management layer (the consent SDK's ConsentManagerConfig
 * in consent2), which AppProvider hands to the core as part of the host app's details.
 */
object ConsentManagerConfig {
    val defaultConfig = consent2.ConsentManagerConfig(
        codeId = "galmenia",
        serverDomain = "localhost",
        appName = "Roadside Help"
    )
}
