package app.channel2

/**
 * Service types a [de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaService] is resolved to.
 *
 * A type without [serviceDetail] only matches an auftrag without a service detail.
 */
enum class ServiceType(
    val serviceType: String,
    val isPrimaryService: Boolean,
    /** Only secondary service types report a map */
    val supportsMap: Boolean,
    val serviceDetail: String? = null,
) {
    /**
     * Declaration order matters: serviceTypeResolution returns the first entry whose serviceType
     * and serviceDetail both match.
     */
    BREAKDOWN_SERVICE(
        serviceType = "BreakdownService",
        isPrimaryService = true,
        supportsMap = false,
    ),
    TOWING(
        serviceType = "Towing",
        isPrimaryService = true,
        supportsMap = false,
    ),
    SPECIAL_SERVICE_DECISION(
        serviceType = "SpecialServiceDecision",
        isPrimaryService = true,
        supportsMap = false,
    ),
    TELEPHONIC_COUNSELING(
        serviceType = "TelephonicCounselling",
        isPrimaryService = true,
        supportsMap = false,
    ),
    /**
     * The four replacement vehicle entries share one serviceType and differ only by serviceDetail.
     * An auftrag with a null detail matches none of them and resolves to
     * UNKNOWN_SERVICE_TYPE_RESOLUTION.
     */
    REPLACEMENT_VEHICLE_CM(
        serviceType = "ReplacementVehicle",
        isPrimaryService = false,
        supportsMap = true, // Maps are supported for CM
        serviceDetail = "cm",
    ),
    REPLACEMENT_VEHICLE_MW(
        serviceType = "ReplacementVehicle",
        isPrimaryService = false,
        supportsMap = true, // Maps are supported for MW
        serviceDetail = "mw",
    ),
    REPLACEMENT_VEHICLE_PMW(
        serviceType = "ReplacementVehicle",
        isPrimaryService = false,
        supportsMap = true, // Maps are supported for PMW
        serviceDetail = "pmw",
    ),
    REPLACEMENT_VEHICLE_WMW(
        serviceType = "ReplacementVehicle",
        isPrimaryService = false,
        supportsMap = true, // Maps are supported for WMW
        serviceDetail = "wmw",
    ),

    /**
     * The serviceType string is compared literally against the incoming value, so changing its
     * spelling stops matches.
     */
    ACCOMMODATION(
        serviceType = "Accomodation",
        isPrimaryService = false,
        supportsMap = true, // Maps are supported for Accommodation
    ),
    PICKUP(
        serviceType = "Pickup",
        isPrimaryService = false,
        supportsMap = true, // Maps are supported for Pickup
    ),
    COMPOSITE_TRANSPORT(
        serviceType = "CompositeTransport",
        isPrimaryService = false,
        supportsMap = false, // No map for composite transport
    ),
    /**
     * Returned when the service is null or no entry matches.
     */
    UNKNOWN_SERVICE_TYPE_RESOLUTION(
        serviceType = "n/a",
        isPrimaryService = false,
        supportsMap = false, // Maps are not supported for unknown service types
    ),
    ;
}
