/*
 * Pushes local vehicle changes to the remote garage. Vehicles flagged modified or deleted are
 * emitted one at a time, and each becomes a Completable that deletes, updates or does nothing
 * remotely, then reconciles the local record. flatMapCompletable subscribes to these per-vehicle
 * Completables concurrently. The whole sync fails on the first error that the 404 handler does not
 * absorb.
 */
package app.factories

import app.garage.GarageRepository
import app.garage.VehicleDataManager
import app.garage.isEmpty
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import retrofit2.HttpException

class GarageSync(
    private val garageManager: GarageRepository,
    private val vehiclesManager: VehicleDataManager
) {

    fun syncModifiedVehicles(): Completable {
        return vehiclesManager.getVehicles(true)
                .map(ModifiedVehicleFilter.instance::filterChanged)
                .toFlowable()
                .flatMap(FlowableFromListMapper.instance::toFlowable)
                .flatMapCompletable(::updateOrDeleteRemoteGarageVehicle)
    }

    private fun updateOrDeleteRemoteGarageVehicle(data: VehicleData): Completable {
        // A vehicle without a garageVehicle completes at once, with no remote or local change.
        return data.garageVehicle?.let {
            val refId = it.referenceId

            // Branch order matters. Deleted is checked before modified, so a vehicle that is both
            // deleted and modified is never updated remotely. A deleted vehicle with no
            // referenceId skips the remote call and only runs checkVehicle locally.
            when {
                data.deleted && refId != null -> deleteGarageVehicle(data, refId)
                data.deleted && refId == null -> vehiclesManager.checkVehicle(data).ignoreElement()
                data.modified && needsRemoteUpdate(data) -> updateRemoteVehicle(data, it)
                else -> Completable.complete()
            }
        } ?: Completable.complete()
    }

    private fun deleteGarageVehicle(data: VehicleData, id: String) =
            garageManager.deleteVehicle(id)
                    .onErrorResumeNext(IgnoreNotFoundMapper.instance::invoke)
                    .andThen(vehiclesManager.checkVehicle(data))
                    .ignoreElement()

    private fun updateRemoteVehicle(data: VehicleData, garageVehicle: GarageVehicle) =
            garageManager.saveVehicle(garageVehicle)
                    .andThen(vehiclesManager.updateVehicle(data.copy(modified = false)))
                    .ignoreElement()

    /**
     * A null garageVehicle or plate gives null, and null == false is false, so no update happens.
     * Only a plate whose isEmpty() returns false yields true.
     */
    private fun needsRemoteUpdate(data: VehicleData) = data.garageVehicle
            ?.licensePlate
            ?.let { it.isEmpty() } == false


    internal class FlowableFromListMapper private constructor() {
        companion object {
            val instance = FlowableFromListMapper()
        }

        fun toFlowable(list: List<VehicleData>) = Flowable.fromIterable(list)
    }

    internal class ModifiedVehicleFilter private constructor() {
        companion object {
            val instance = ModifiedVehicleFilter()

        }

        fun filterChanged(list: List<VehicleData>) = list.filter { it.modified || it.deleted }
    }

    // A 404 response completes normally, any other error is passed on.
    internal class IgnoreNotFoundMapper private constructor(): (Throwable) -> CompletableSource {
        companion object {
            val instance = IgnoreNotFoundMapper()

        }

        override fun invoke(throwable: Throwable): CompletableSource {
            return if (throwable is HttpException && throwable.code() == 404) Completable.complete() else Completable.error(throwable)
        }
    }
}
