/*
 * Loads emission standards and turns them into a selection whose cursor sits on the preselected
 * standard, giving an empty selection when loading fails.
 */
package app.factories

import app.ext.Logger
import app.ext.applySchedulers
import app.garage.EmissionStandardManager
import app.vehicle.ColorSelection
import app.vehicle.empty
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import io.reactivex.Single

class EmissionStandardLoader(private val emissionStandardManager: EmissionStandardManager) {
    fun loadPreselected(preselected: EmissionStandard?): Single<ColorSelection<EmissionStandard>> {
        fun mapPreselected() = PreselectMapper(preselected)
        fun mapDocuments() = ExtractStandards

        // Logging sits after extraction, so it reports load and extraction failures; the empty
        // fallback absorbs any later failure without logging it.
        return emissionStandardManager.loadEmissionStandards()
                .map(mapDocuments())
                .doOnError { Logger.logError(this, "Failed to load emission standards", it) }
                .map(mapPreselected())
                .onErrorReturnItem(empty())
                .applySchedulers()
    }
}
