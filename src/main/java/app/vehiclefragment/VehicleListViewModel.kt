/*
 * Loads vehicles from VehicleDataManager and turns each into a Vehicle row labelled by
 * PlateLabelFormatter. It publishes the rows and a has-vehicles flag as LiveData. loadVehicles and
 * addVehicle both end in updateItems, which always appends ContinueWithoutVehicle. Only when there
 * are no vehicles does it first add an AddVehicle row. At most one load subscription is kept, and
 * it is disposed when the ViewModel is cleared.
 */
package app.vehiclefragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.Logger
import app.ext.applySchedulers
import app.garage.PlateLabelFormatter
import app.garage.VehicleDataManager
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

internal class VehicleListViewModel(
        private val vehiclesManager: VehicleDataManager,
        private val licensePlateAndBrandFormatter: PlateLabelFormatter
) : ViewModel() {

    /**
     * Starts empty so that onCleared and loadVehicles can dispose it before any load has run.
     */
    private var disposable: Disposable = Disposables.empty()

    private val itemsData = MutableLiveData<List<VehicleListItem>>()
    val items: LiveData<List<VehicleListItem>> = itemsData

    private val hasVehiclesData = MutableLiveData<Boolean>()
    val hasVehicles: LiveData<Boolean> = hasVehiclesData

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun vehicleCount(): Int {
        // Counts only Vehicle rows and skips action rows; returns 0 before any list is published.
        return itemsData.value?.count { it is VehicleListItem.Vehicle } ?: 0
    }

    fun addVehicle(vehicle: VehicleData?) {
        if (vehicle == null) return
        val vehicleItem = vehicle.toVehicleItem()
        // Drops action rows so that updateItems can re-add them without duplicates. For example,
        // [A, ContinueWithoutVehicle] plus B gives [A, B], which is published as [A, B,
        // ContinueWithoutVehicle].
        val items = this.items.value.orEmpty().filterIsInstance<VehicleListItem.Vehicle>().toMutableList<VehicleListItem>()
        items.add(vehicleItem)
        updateItems(items)
    }

    fun loadVehicles() {
        // Cancels any earlier request so that its late result cannot replace a newer list.
        disposable.dispose()

        disposable = vehiclesManager.getVehicles()
                .applySchedulers()
                .subscribe({ vehicleList -> showVehicles(vehicleList) },
                { error -> Logger.error(this, "Problems with retrieving vehicles data.", error) })
    }

    private fun VehicleData.toVehicleItem(): VehicleListItem {
        val garageVehicle = garageVehicle
        return VehicleListItem.Vehicle(
                headerText = licensePlateAndBrandFormatter.formatLabel(garageVehicle),
                subtext = garageVehicle?.series,
                data = this)
    }

    private fun showVehicles(vehicleList: List<VehicleData>) {
        val items = vehicleList.map { it.toVehicleItem() }
        updateItems(items)
    }

    private fun updateItems(items: List<VehicleListItem>) {
        // Clone the items to modify them.
        val vehicleItems = items.toMutableList()

        // At the end there is always a selection to continue without vehicle.
        if (items.isEmpty()) vehicleItems.add(VehicleListItem.AddVehicle)
        vehicleItems.add(VehicleListItem.ContinueWithoutVehicle)

        // Notify.
        itemsData.value = vehicleItems
        // Based on the input list, so action rows never count as vehicles.
        hasVehiclesData.value = items.isNotEmpty()
    }

    companion object
}
