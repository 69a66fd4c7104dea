package app.factories

import app.ext.Logger
import app.ext.safe
import app.garage.EmissionStandardManager
import app.vehicle.ColorSelection
import app.vehicle.empty
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import hj.u_2

class EmissionStandardLoader(private val emissionStandardManager: EmissionStandardManager) {
    /**
     * Loaded standards become a selection whose cursor sits at the preselected standard's index.
     */
    fun loadPreselected(preselected: EmissionStandard?): u_2<ColorSelection<EmissionStandard>> {
        fun mapPreselected() = PreselectMapper(preselected)
        fun mapDocuments() = ExtractStandards

        return emissionStandardManager.loadEmissionStandards()
                .q(mapDocuments())
                .g { Logger.logError(this, "Failed to load emission standards", it) }
                .q(mapPreselected())
                .u(empty())
                .safe()
    }
}
