/*
 * Pulls the user's remote garage vehicles and reconciles them with local vehicle data. sync does
 * all local work with blocking calls inside doOnSuccess, on whatever thread the remote result
 * arrives on. Remote vehicles are matched to local ones by license plate. Unmatched remotes become
 * new local vehicles, and matched pairs are merged by timestamp. Leftover local vehicles that
 * carry a reference id go to checkVehicle.
 */
package app.factories

import app.garage.GarageRepository
import app.garage.VehicleDataManager
import app.garage.VehicleTypeCodes
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import io.reactivex.Completable
import org.threeten.bp.Instant

class GarageSynchronizer(private val garageManager: GarageRepository, private val vehiclesManager: VehicleDataManager) {
    fun sync(): Completable = garageManager.getUserVehicles2().doOnSuccess { applyRemoteVehicles(it) }.ignoreElement()

    /**
     * A local deletion always wins; otherwise the remote record is adopted unless the local copy
     * is modified and strictly newer. Example: equal timestamps with a modified local copy reach
     * the last branch, which takes the remote data but keeps modified set.
     */
    private fun mergeVehicle(vehicleInfo: GarageVehicle, localVehicle: VehicleData): VehicleData {
        val info = localVehicle.garageVehicle

        val localModified = info?.lastModified?.instant
        // remote vehicles without a timestamp fall back to the default instant
        val remoteModified = vehicleInfo.lastModified?.instant ?: Instant.EPOCH

        // A remote vehicle without a timestamp counts as EPOCH, so it never beats a local
        // timestamp later than that.
        val isMoreRecent = localModified != null && remoteModified.isAfter(localModified)

        val isMoreRecentLocal = localVehicle.modified
                && localModified != null && remoteModified.isBefore(localModified)

        return when {
            localVehicle.deleted                         -> localVehicle
            // With no local timestamp there is nothing to compare, so the remote data is taken and
            // the modified flag is cleared.
            localModified == null                        -> localVehicle.copy(garageVehicle = vehicleInfo, modified = false)
            isMoreRecent                                 -> localVehicle.copy(garageVehicle = vehicleInfo, modified = false)
            isMoreRecentLocal                            -> localVehicle
            else                                         -> localVehicle.copy(garageVehicle = vehicleInfo)
        }
    }

    private fun applyRemoteVehicles(garageVehicles: List<GarageVehicle>) {
        val myGarageVehicles = vehiclesManager.getVehiclesBlocking(true)
        val unmergedVehicles = myGarageVehicles.toMutableSet()

        for (garageVehicle in garageVehicles) {
            // Only the first local vehicle with an equal license plate counts as the match.
            val localVehicle: VehicleData? = myGarageVehicles.firstOrNull { it.garageVehicle?.licensePlate == garageVehicle.licensePlate }

            if (localVehicle == null) {
                // add the new vehicle to my garage
                val v = toLocalVehicle(garageVehicle)
                vehiclesManager.updateVehicle(v).blockingGet()

            } else {
                // vehicle already exists locally

                // merge local vehicle with remote vehicle
                vehiclesManager.updateVehicle(mergeVehicle(garageVehicle, localVehicle)).blockingGet()

                // Whatever is still in this set after the loop had no remote counterpart.
                unmergedVehicles.remove(localVehicle)
            }
        }

        // delete each local vehicle that is not associated with a remote vehicle
        val toBeDeleted = unmergedVehicles.filter { it.garageVehicle?.referenceId != null }

        // Leftover local vehicles without a reference id are kept as they are; the others go to
        // checkVehicle one at a time, and each call is waited for.
        toBeDeleted.map { vehiclesManager.checkVehicle(it).blockingGet() }
    }

    private fun toLocalVehicle(vehicleInfo: GarageVehicle): VehicleData {
        return VehicleData(garageVehicle = vehicleInfo, vehicleType = VehicleTypeCodes.typeOf(vehicleInfo))
    }
}
