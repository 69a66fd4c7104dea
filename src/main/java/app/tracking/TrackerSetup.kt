/*
 * A tracker setup is either DefaultConfig or a Configuration with a url, an id and an optional
 * trackerName.
 */
package app.tracking

sealed class TrackerSetup {

    sealed class Config : TrackerSetup() {

        object DefaultConfig : Config()

        data class Configuration(val url: String, val id: String, val trackerName: String? = null) :
            Config()

    }

}
