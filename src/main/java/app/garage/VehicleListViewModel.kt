/*
 * Gives the UI the vehicle list as LiveData and runs actions on single vehicles. loadVehicles
 * subscribes to the list use case and replaces the current list with each emission.
 * onVehicleAction runs an action and reloads the list once it completes. Each keeps one
 * subscription: it is disposed before a new one starts and again in onCleared, so a repeated call
 * cancels the earlier one.
 */
package app.garage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.ext.Logger
import app.ext.applySchedulers
import app.factories.VehicleActionUseCase
import app.factories.VehicleListUseCase
import app.vehicle.VehicleDataState
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import vehicle.edit.VehicleAction

class VehicleListViewModel(private val fetchVehicleListWithSyncDisclaimerUseCase: VehicleListUseCase,
                           private val interactWithVehicleUseCase: VehicleActionUseCase) : ViewModel() {

    private var vehicleActionSubscription: Disposable = Disposables.empty()
    private var vehicleListSubscription: Disposable = Disposables.empty()
    /**
     * Starts with a single Empty placeholder, so hasNoVehicles stays true until a list containing
     * at least one VehicleDataModel arrives.
     */
    private val mutableVehicles: MutableLiveData<List<VehicleDataState>> = MutableLiveData(listOf(VehicleDataState.Empty))

    val hasNoVehicles: LiveData<Boolean> = mutableVehicles.map { it.filterIsInstance<VehicleDataState.VehicleDataModel>().isEmpty() }
    val vehicles = mutableVehicles as LiveData<List<VehicleDataState>>

    override fun onCleared() {
        super.onCleared()
        vehicleListSubscription.dispose()
        vehicleActionSubscription.dispose()
    }

    fun loadVehicles() {
        vehicleListSubscription.dispose()
        vehicleListSubscription = fetchVehicleListWithSyncDisclaimerUseCase.fetchVehicleList()
                .applySchedulers()
                .subscribe({ list -> mutableVehicles.value = list },
                        { Logger.error(this, "Problem with retrieving available vehicles.") })
    }

    fun onVehicleAction(vehicleData: VehicleData, action: VehicleAction) {
        vehicleActionSubscription.dispose()
        // The reload runs only on completion, so a failed action leaves the list as it was. The
        // reload also goes through loadVehicles, so it replaces any list load already running.
        vehicleActionSubscription = interactWithVehicleUseCase.execute(vehicleData, action)
                .doOnComplete { loadVehicles() }
                .subscribe({}, { Logger.error(this, "Problem with performing vehicle action.") })
    }
}
