/*
 * Chooses the screen-title string resource for a channel by checking its runtime subtype.
 */
package app.channel2

import de.renmeno.mobile.galmenia.R

/**
 * The checks run from top to bottom and the first match wins. Because of the else branch, any
 * Channel subtype not listed, including other Composite or ReplacementVehicle subtypes, compiles
 * without a change here and gets the generic secondary title instead of a specific one.
 */
val Channel.localizedTitleRes: Int
    get() = when (this) {
        is Channel.Primary -> R.string.galmenia_screen_title_service_details_primary
        is Channel.Composite.ReplacementVehicle.Clubmobil -> R.string.galmenia_screen_title_service_details_secondary_replacement_vehicle_cm
        is Channel.Composite.ReplacementVehicle.RentalCar -> R.string.galmenia_screen_title_service_details_secondary_replacement_vehicle_mw
        is Channel.Composite.ReplacementVehicle.PartnerRentalCar -> R.string.galmenia_screen_title_service_details_secondary_replacement_vehicle_pmw
        is Channel.Composite.ReplacementVehicle.WorkshopRentalCar -> R.string.galmenia_screen_title_service_details_secondary_replacement_vehicle_wmw
        is Channel.Composite.ReplacementVehicle.Accommodation -> R.string.galmenia_screen_title_service_details_secondary_accommodation
        is Channel.Composite.ReplacementVehicle.PickUp -> R.string.galmenia_screen_title_service_details_secondary_pickup
        is Channel.Composite.CompositeTransport -> R.string.galmenia_screen_title_service_details_secondary_composite_transport
        else -> R.string.galmenia_screen_title_service_details_secondary_other
    }
