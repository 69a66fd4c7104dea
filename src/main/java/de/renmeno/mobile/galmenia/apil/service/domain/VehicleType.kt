package de.renmeno.mobile.galmenia.apil.service.domain

import androidx.annotation.Keep

/**
 * Type of the vehicle.
 */
@Keep
enum class VehicleType(val value: Int) {
    /**
     * No vehicle
     */
    None(0),

    /**
     * Boat
     */
    Boat(1),

    /**
     * Snowmobile
     */
    Snowmobile(2),

    /**
     * ATV
     */
    Atv(3),

    /**
     * Bus
     */
    Bus(4),

    /**
     * Car transporter
     */
    CarTransporter(5),

    /**
     * Cement mixer
     */
    CementMixer(6),

    /**
     * Construction vehicle
     */
    ConstructionVehicle(7),

    /**
     * Crane
     */
    Crane(8),

    /**
     * Dump truck
     */
    DumpTruck(9),

    /**
     * Garbage truck
     */
    GarbageTruck(10),

    /**
     * Light motorcycle
     */
    LightMotorcycle(11),

    /**
     * Mobile home
     */
    MobileHome(12),

    /**
     * Motorcycle
     */
    Motorcycle(13),

    /**
     * MPV
     */
    Mpv(14),

    /**
     * Other
     */
    Other(15),

    /**
     * Passenger car
     */
    Passengercar(16),

    /**
     * Pedelec
     */
    Pedelec(17),

    /**
     * Pick-up
     */
    PickUp(18),

    /**
     * RV
     */
    Rv(19),

    /**
     * Straight truck
     */
    StraightTruck(20),

    /**
     * Tractor-only
     */
    TractorOnly(21),

    /**
     * Tractor - trailer
     */
    TractorTrailer(22),

    /**
     * Trailer
     */
    Trailer(23),

    /**
     * Van
     */
    Van(24),

    /**
     * Velomobil
     */
    Velomobil(25);

    /**
     * Empty companion so extension functions can be declared on VehicleType.Companion. Each
     * constant carries an explicit value from 0 to 25 instead of relying on its ordinal, so
     * reordering constants leaves the numbers unchanged.
     */
    companion object {}
}
