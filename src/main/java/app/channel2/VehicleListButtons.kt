/*
 * Fixed resource titles with icons for two vehicle list buttons, continuing without a vehicle and
 * adding one; neither sets a subtitle.
 */
package app.channel2

import de.renmeno.mobile.galmenia.R

internal val continueWithoutVehicle = TitleContent.ResourceTitle(
    titleResId = R.string.galmenia_vehicles_list_button_text_continue_without_vehicle,
    drawableResId = R.drawable.ic_select_none
)

internal val addVehicle = TitleContent.ResourceTitle(
    titleResId = R.string.cardata_select_vehicle_button_text_add_vehicle,
    drawableResId = R.drawable.ic_car_black_secondary
)
