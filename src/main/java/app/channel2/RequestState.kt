/*
 * Parses request-state names, including alternate names, into states with two derived flags.
 */
package app.channel2

enum class RequestState(val primaryName: String?, val alternateNames: List<String> = emptyList()) {
    Callback("callback"),
    Geocoder("geocoder"),
    Complete("complete"),
    ShowMap("showmap"),
    None(null),
    UserCancelled("cancelled"),
    Rejected("hochlast1", listOf("hochlast2", "KfzA_hochlast")),
    ServerCanceled("storno");

    /**
     * isActive holds for every state except Complete and ShowMap, so None and UserCancelled count
     * as active.
     */
    val isActive get() = this !in Companion.mapVisibleStates
    val isNotGeocoder get() = this !in Companion.geocoderStates

    companion object {
        private val mapVisibleStates = listOf(Complete, ShowMap)
        private val geocoderStates = listOf(Geocoder)
        /**
         * Null matches None through its null name, and any unmatched name also falls back to None.
         */
        fun fromName(primaryName: String?): RequestState {
            return enumValues<RequestState>().find { it.primaryName == primaryName || primaryName in it.alternateNames } ?: None
        }
    }
}
