/*
 * Lists the vehicle kinds a user can pick, each tied to the string resource shown as its list
 * label.
 */
package app.channel2

import androidx.annotation.StringRes
import de.renmeno.mobile.galmenia.R

enum class BicycleType(@StringRes val displayNameId: Int) {
    /**
     * Declaration order sets each constant's ordinal and the order values() returns.
     */
    Bike(R.string.galmenia_bicycle_type_list_item_classic_bike), EBike(R.string.galmenia_bicycle_type_list_item_e_bike), CargoBike(R.string.galmenia_bicycle_type_list_item_cargo_bike), Velomobile(R.string.galmenia_bicycle_type_list_item_velomobile), EScooter(
        R.string.galmenia_bicycle_type_list_item_e_scooter
    ),
    Segway(R.string.galmenia_bicycle_type_list_item_segway)
}
