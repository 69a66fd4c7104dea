/*
 * Lists the kinds of emergency number, each pairing a string resource for its row label with a
 * drawable resource for its row icon.
 */
package app.emergency

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.renmeno.mobile.galmenia.R

/**
 * The order of these constants does not set the list order; the helper's map does.
 */
enum class EmergencyNumberType(@StringRes val labelResId: Int, @DrawableRes val iconResId: Int) {
    EMERGENCY(R.string.galmenia_importan_numbers_list_item_emergency, R.drawable.ic_medical_bag_black_secondary),
    POLICE(R.string.galmenia_importan_numbers_list_item_police, R.drawable.ic_alarm_light_black_secondary),
    ADAC(R.string.galmenia_importan_numbers_list_item_adac, R.drawable.ic_galmenia_black_secondary),
    ABROAD(R.string.galmenia_importan_numbers_list_item_emergency_abroad, R.drawable.ic_earth_black_secondary)
}
