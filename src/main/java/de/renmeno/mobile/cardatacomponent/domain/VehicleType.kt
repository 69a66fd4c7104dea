/*
 * Vehicle kinds keyed by string codes, which are not in declaration order.
 */
package de.renmeno.mobile.cardatacomponent.domain

import androidx.annotation.Keep
import util.ListItem

@Keep
enum class VehicleType(val value: String) : ListItem {
    None("0"),
    Bike("26"),
    Boat("1"),
    Snowmobile("2"),
    Atv("3"),
    Bus("4"),
    CargoBike("27"),
    CarTransporter("5"),
    CementMixer("6"),
    ConstructionVehicle("7"),
    Crane("8"),
    EBike("17"),
    DumpTruck("9"),
    GarbageTruck("10"),
    LightMotorcycle("11"),
    MobileHome("12"),
    Motorcycle("13"),
    Mpv("14"),
    Other("15"),
    Passengercar("16"),
    Pedelec("17"),
    PickUp("18"),
    Rv("19"),
    StraightTruck("20"),
    TractorOnly("21"),
    TractorTrailer("22"),
    Trailer("23"),
    Van("24"),
    Velomobil("25"),
    EScooter("28"),
    Segway("28");

    companion object {
        /**
         * Returns the first declared match, so "17" gives EBike, never Pedelec, and "28" gives
         * EScooter, never Segway. An unknown id makes !! throw a NullPointerException.
         */
        fun fromValue(id: String): VehicleType {
            return values().firstOrNull {
                it.value == id
            }!!
        }
    }
}
