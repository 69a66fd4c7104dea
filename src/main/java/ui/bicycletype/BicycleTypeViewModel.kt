/*
 * Supplies the bicycle type choices for a list, each a lazily built title string and drawable
 * resource pair, and writes the chosen type into the shared service request state. The caller must
 * set bicycleType before calling submit. submit passes the request's current vehicle data, an
 * empty license plate and the type to the updater. It then stores the result with a UsersBicycle
 * of that type, also with an empty plate.
 */
package ui.bicycletype

import androidx.lifecycle.ViewModel

import galmenia.requests.VehicleDataUpdater

import de.renmeno.mobile.galmenia.R

import app.channel2.BicycleType
import app.channel2.TitleContent
import app.channel2.UsersBicycle

import galmenia.flow.ServiceRequestViewModel

class BicycleTypeViewModel(
    private val serviceRequestViewModel: ServiceRequestViewModel,
    private val createBicycleVehicleUseCase: VehicleDataUpdater
) : ViewModel() {

    /**
     * Built on first access and then reused for this view model's lifetime; the items below follow
     * the same pattern.
     */
    val classicBikeItem: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_bicycle_type_list_item_classic_bike,
            drawableResId = R.drawable.ic_classic_bike
        )
    }
    val eBikeItem: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_bicycle_type_list_item_e_bike,
            drawableResId = R.drawable.ic_e_bike
        )
    }
    val cargoBikeItem: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_bicycle_type_list_item_cargo_bike,
            drawableResId = R.drawable.ic_cargo_bike
        )
    }
    val velomobileItem: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_bicycle_type_list_item_velomobile,
            drawableResId = R.drawable.ic_velomobil
        )
    }
    val eScooterItem: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_bicycle_type_list_item_e_scooter,
            drawableResId = R.drawable.ic_e_scooter
        )
    }
    val segwayItem: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_bicycle_type_list_item_segway,
            drawableResId = R.drawable.ic_segway
        )
    }

    /**
     * Reading this before it is assigned, as submit does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bicycleType: BicycleType

    fun submit() {
        val vehicleData = createBicycleVehicleUseCase.updateVehicleData(
            seedVehicleData = serviceRequestViewModel.vehicleData,
            licensePlate = "",
            type = bicycleType
        )
        serviceRequestViewModel.storeVehicleAndBicycle(vehicleData, UsersBicycle(bicycleType, ""))
    }
}
