/*
 * Defines the damage categories a user can pick from a list and maps domain damage descriptions
 * onto them. Each entry holds a string resource label and an optional parent label. Subentries
 * under key, tires and non-start pass their group's label as parentLabel, which forms a two-level
 * hierarchy. fromDamage is the only path from a DamageDesc to a category.
 */
package app.channel2

import androidx.annotation.StringRes
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDesc
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDescType
import util.ListItem

enum class DamageCategory(
    @StringRes val label: Int,
    @StringRes val parentLabel: Int = -1,
) : ListItem {
    ACCIDENT(R.string.galmenia_select_damage_list_item_accident),
    OTHER(R.string.galmenia_select_damage_list_item_other),
    KEY(R.string.galmenia_select_damage_list_item_key),
    /**
     * For example, KEY_IN_VEHICLE uses KEY's label as its parent, so it sits under the key group.
     */
    KEY_IN_VEHICLE(R.string.galmenia_select_damage_list_item_key_in_vehicle, R.string.galmenia_select_damage_list_item_key),
    KEY_LOST_OR_DEFECTIVE(R.string.galmenia_select_damage_list_item_key_defective, R.string.galmenia_select_damage_list_item_key),
    KEY_OTHER(R.string.galmenia_select_damage_list_item_key_other, R.string.galmenia_select_damage_list_item_key),
    TIRES(R.string.galmenia_select_damage_list_item_tyres),
    TIRE_SPARE_AVAIL_DEFECTS(R.string.galmenia_select_damage_list_item_tyres_spare_defects, R.string.galmenia_select_damage_list_item_tyres),
    TIRE_NO_SPARE(R.string.galmenia_select_damage_list_item_tyres_no_spare, R.string.galmenia_select_damage_list_item_tyres),
    TIRE_OTHER(R.string.galmenia_select_damage_list_item_tyres_other, R.string.galmenia_select_damage_list_item_tyres),
    DOES_NOT_START(R.string.galmenia_select_damage_list_item_non_start),
    DOES_NOT_START_BATTERY_DISCHARGED(R.string.galmenia_select_damage_list_item_non_start_discharged, R.string.galmenia_select_damage_list_item_non_start),
    DOES_NOT_START_FUNCTIONAL(R.string.galmenia_select_damage_list_item_non_start_functional, R.string.galmenia_select_damage_list_item_non_start),
    DOES_NOT_START_OTHER(R.string.galmenia_select_damage_list_item_non_start_other, R.string.galmenia_select_damage_list_item_non_start),
    BICYCLE(R.string.galmenia_select_damage_list_item_bicycle);

    companion object {
        /**
         * Reads only damageDesc.damage. The when has no else branch, so it must cover every
         * DamageDescType value; adding a value there will not compile until it is mapped here.
         */
        internal fun fromDamage(damageDesc: DamageDesc): DamageCategory = when (damageDesc.damage) {
            DamageDescType.ACCIDENT -> ACCIDENT
            DamageDescType.OTHER -> OTHER
            DamageDescType.KEYS -> KEY
            DamageDescType.KEY_IN_VEHICLE -> KEY_IN_VEHICLE
            DamageDescType.KEY_LOST_OR_DEFECTIVE -> KEY_LOST_OR_DEFECTIVE
            DamageDescType.KEY_OTHER -> KEY_OTHER
            DamageDescType.TIRES -> TIRES
            DamageDescType.TIRE_SPARE_AVAIL_DEFECTS -> TIRE_SPARE_AVAIL_DEFECTS
            DamageDescType.TIRE_NO_SPARE -> TIRE_NO_SPARE
            DamageDescType.TIRE_OTHER -> TIRE_OTHER
            // The domain's battery values go to the non-start entries, with BATTERY as the group
            // entry and the three BATTERY_ values as its subentries.
            DamageDescType.BATTERY -> DOES_NOT_START
            DamageDescType.BATTERY_DISCHARGED -> DOES_NOT_START_BATTERY_DISCHARGED
            DamageDescType.BATTERY_FUNCTIONAL -> DOES_NOT_START_FUNCTIONAL
            DamageDescType.BATTERY_OTHER -> DOES_NOT_START_OTHER
            DamageDescType.BICYCLE -> BICYCLE
        }
    }
}
