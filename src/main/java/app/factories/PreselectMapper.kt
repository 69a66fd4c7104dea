/*
 * Places the selection cursor at the position that indexOfValue finds for the preselected standard
 * within the loaded list.
 */
package app.factories

import app.vehicle.ColorSelection
import app.vehicle.cursorAt
import app.vehicle.indexOfValue
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard

internal class PreselectMapper(private val preselected: EmissionStandard?) : Function1<List<EmissionStandard>, ColorSelection<EmissionStandard>> {
    override fun invoke(p1: List<EmissionStandard>): ColorSelection<EmissionStandard> = p1.cursorAt(p1.indexOfValue(preselected))
}
