package vehicletype

import androidx.lifecycle.ViewModel
import app.channel2.TitleContent
import de.renmeno.mobile.galmenia.R

/**
 * The two vehicle kinds the vehicle type step offers: a motor vehicle (on to the vehicle
 * selection) or a bicycle (on to the bicycle type).
 */
class VehicleTypeViewModel : ViewModel() {

    val motorcycleOption = TitleContent.ResourceTitle(
        titleResId = R.string.galmenia_service_request_vehicle_type_motor_title,
        drawableResId = R.drawable.ic_car_black_secondary
    )

    val bikeOption = TitleContent.ResourceTitle(
        titleResId = R.string.galmenia_service_request_vehicle_type_bike_title,
        drawableResId = R.drawable.ic_classic_bike
    )
}
