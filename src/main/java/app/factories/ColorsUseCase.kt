/*
 * Loads vehicle colors from the cache inside a Single and keeps only colors that have a code. It
 * sorts them by name and returns a ColorSelection whose cursor sits at the index of the
 * preselected color. Errors from loading or sorting are logged. Any error before
 * onErrorReturnItem, including one from cursor placement, is replaced by an empty selection, so
 * subscribers never receive an error from this chain.
 */
package app.factories

import app.ext.Logger
import app.ext.applySchedulers
import app.garage.VehicleColorsCache
import app.vehicle.ColorSelection
import app.vehicle.cursorAt
import app.vehicle.empty
import app.vehicle.indexOfValue
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.cardatacomponent.business.VehicleColors
import io.reactivex.Single

class ColorsUseCase(private val colorsRepository: VehicleColorsCache) {

    fun loadColors(preselected: VehicleColor?): Single<ColorSelection<VehicleColor>> {
        return Single.fromCallable { colorsRepository.loadColors() }
                .map(ColorsSorter.instance)
                .doOnError { Logger.logError(this, "Error when getting colors from couchbase", it) }
                .map { it.cursorAt(it.indexOfValue(preselected)) }
                .onErrorReturnItem(empty())
                .applySchedulers()
    }

    class ColorsSorter private constructor() : (VehicleColors) -> List<VehicleColor> {

        override fun invoke(data: VehicleColors): List<VehicleColor>  {
            // Colors whose code is null are dropped before sorting, so they can never be
            // preselected.
            return data.colors.filter { it.code != null }.sortedWith(NameComparator())
        }

        companion object {
            val instance = ColorsSorter()
        }

        class NameComparator : Comparator<VehicleColor> {

            override fun compare(o1: VehicleColor, o2: VehicleColor): Int {
                // compareValues orders a null name before any non-null one, so colors without
                // names come first.
                return compareValues(o1.name, o2.name)
            }
        }
    }
}
