/*
 * Defines the three row kinds of the vehicle list: a vehicle with optional header and subtext, and
 * two fixed action rows.
 */
package app.vehiclefragment

import util.ListItem
import de.renmeno.mobile.cardatacomponent.business.VehicleData

internal sealed class VehicleListItem : ListItem {
    data class Vehicle(val headerText: String?, val subtext: String?, val data: VehicleData) :
            VehicleListItem()

    data object ContinueWithoutVehicle : VehicleListItem()

    data object AddVehicle : VehicleListItem()

}
