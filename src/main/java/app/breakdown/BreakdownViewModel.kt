/*
 * Holds five list entries, each pairing a title string resource with a drawable resource. Each
 * entry is built through lazy, so it is created on first read and the same instance is returned on
 * every later read for the life of this ViewModel.
 */
package app.breakdown

import androidx.lifecycle.ViewModel
import app.channel2.TitleContent
import de.renmeno.mobile.galmenia.R

class BreakdownViewModel : ViewModel() {

    /**
     * Kotlin's default lazy mode synchronizes the first build, so readers on different threads
     * still share one instance.
     */
    val batteryItem by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_select_damage_list_item_non_start,
            drawableResId = R.drawable.ic_car_battery_primary
        )
    }

    val keyItem by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_select_damage_list_item_key,
            drawableResId = R.drawable.ic_key_primary
        )
    }

    val otherItem by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_select_damage_list_item_other,
            drawableResId = R.drawable.ic_dots_horizontal_primary
        )
    }

    val tyresItem by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_select_damage_list_item_tyres,
            drawableResId = R.drawable.ic_tire_primary
        )
    }

    val accidentItem by lazy {
        TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_service_request_breakdown_type_accident_title,
            drawableResId = R.drawable.ic_car_accident_primary
        )
    }
}
