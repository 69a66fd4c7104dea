package app.channel2

import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaService

/**
 * Returns UNKNOWN_SERVICE_TYPE_RESOLUTION for a null receiver or no match. Null details match each
 * other, so detail-less types need a null auftrag detail.
 */
internal fun GalmeniaService?.serviceTypeResolution(): ServiceType {
    if (this != null) {
        for (serviceType in ServiceType.entries) {
            // First check for correct service type
            val hasCorrectServiceType = serviceType.serviceType == this.serviceType

            // The auftrag's service detail must match as well
            val validServiceDetail = serviceType.serviceDetail == this.auftrag?.serviceDetail

            if (hasCorrectServiceType && validServiceDetail) return serviceType
        }
    }
    return ServiceType.UNKNOWN_SERVICE_TYPE_RESOLUTION
}
