/*
 * Loads manufacturer and series lists for a vehicle's type, each with a cursor at the entry named
 * like the vehicle's stored brand or series. Series load only after the manufacturer step yields a
 * selection, using that manufacturer; otherwise the manufacturer result is returned as is. A
 * failed load falls back to the lists built so far.
 */
package app.factories

import app.ext.applySchedulers
import app.vehicle.cursorAt
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import io.reactivex.Single

class VehicleSelectionUseCase(
    private val fetchManufacturersForTypeUseCase: ManufacturerLoader,
    private val fetchSeriesUseCase: SeriesLoader
) {

    fun getVehicleLists(vehicleData: VehicleData): Single<FetchedVehicleDataLists> {
        // A missing type fails at once, before anything is loaded.
        val vehicleType =
            vehicleData.vehicleType ?: return Single.error(IllegalArgumentException("Vehicle type must not be null"))

        val manufacturerName = vehicleData.garageVehicle?.brand
        val seriesName = vehicleData.garageVehicle?.series

        val result = loadManufacturers(manufacturerName, vehicleType)
            .flatMap { loadSeries(vehicleType, seriesName, it) }
        return result.applySchedulers()
    }

    private fun loadManufacturers(manufacturerName: String?, vehicleType: VehicleType) =
        fetchManufacturersForTypeUseCase.loadManufacturers(vehicleType).applySchedulers()
            .map { dataLists: List<VehicleService.Manufacturer> ->
                val index =
                    if (manufacturerName.isNullOrBlank()) -1 else dataLists.indexOfFirst { it.name == manufacturerName }
                // A blank name, or one not in the list, gives index -1 here; for manufacturers [P,
                // Q] and brand "Q" the index is 1.
                val manufacturer = dataLists.cursorAt(index)
                FetchedVehicleDataLists(vehicleType, brands = manufacturer)
            }.onErrorReturnItem(FetchedVehicleDataLists(vehicleType))

    private fun loadSeries(
        type: VehicleType,
        seriesName: String?,
        dataLists: FetchedVehicleDataLists
    ): Single<FetchedVehicleDataLists> =
        dataLists.brands.takeIf { it.hasSelection() }?.let { brands ->
            fetchSeriesUseCase.loadSeries(
                type = type,
                manufacturer = brands.selectedItem()!!
            ).map { series: List<VehicleService.Serie> ->
                val index = if (seriesName.isNullOrBlank()) -1 else series.indexOfFirst { it.name == seriesName }
                // Matching works as for manufacturers; on failure the manufacturer-only lists come
                // back unchanged.
                val serie = series.cursorAt(index)
                dataLists.copy(series = serie)
            }.onErrorReturnItem(dataLists)
        } ?: Single.just(dataLists)


}
