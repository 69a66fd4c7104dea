/*
 * Models a list item as either the Empty placeholder or a vehicle entry with header, series,
 * last-row flag, type and the underlying VehicleData.
 */
package app.vehicle

import util.ListItem
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

interface VehicleDataState : ListItem {
    object Empty : VehicleDataState {
        /**
         * Every Empty is equal to every other, and the constant hash of 0 keeps equals and
         * hashCode consistent.
         */
        override fun equals(other: Any?): Boolean = other is Empty

        override fun hashCode(): Int = 0
    }
    data class VehicleDataModel(
        val vehicleHeader: String?,
        val series: String?,
        val isLast: Boolean,
        val type: VehicleType?,
        val vehicleData: VehicleData
    ) : VehicleDataState
}
