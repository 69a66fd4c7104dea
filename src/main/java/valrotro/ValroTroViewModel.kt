/*
 * Holds two lazily built options, each pairing a title string resource with a drawable. Each is
 * created on first access and then reused for the ViewModel's lifetime.
 */
package valrotro

import androidx.lifecycle.ViewModel
import app.channel2.TitleContent
import de.renmeno.mobile.galmenia.R

class ValroTroViewModel : ViewModel() {

    val myVehicleOption: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(titleResId = R.string.galmenia_vehicle_ownership_my_vehicle, drawableResId = R.drawable.ic_registration_yes)
    }
    val notMyVehicleOption: TitleContent.ResourceTitle by lazy {
        TitleContent.ResourceTitle(titleResId = R.string.galmenia_vehicle_ownership_not_my_vehicle, drawableResId = R.drawable.ic_registration_no)
    }

}
