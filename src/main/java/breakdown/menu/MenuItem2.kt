/*
 * Models for the menu lists. A sealed hierarchy holds headers, which carry a string resource, and
 * items, which carry a MenuItemType giving each entry's label and icon resource ids.
 */
package breakdown.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.renmeno.mobile.galmenia.R
import util.ListItem

/**
 * Sealed, so a `when` over Header and Item can be exhaustive; both are also ListItem values.
 */
sealed class MenuItem2 : ListItem {

	data class Header(@StringRes val label: Int) : MenuItem2()

	/**
	 * This is a data class, so two Items with the same MenuItemType compare equal.
	 */
	data class Item(val itemModel: MenuItemType) : MenuItem2()

	/**
	 * CLUB_CARD and CLUB_CARD_NOT_LOGGED_IN share a label and an icon, but they are separate
	 * constants so that the login state stays distinguishable once items are built.
	 */
	enum class MenuItemType(@StringRes val label: Int, @DrawableRes val icon: Int) {
		ACCIDENT_CHECKLIST(
			R.string.galmenia_active_request_button_text_message_accident_checklist,
			R.drawable.ic_playlist_check_black_secondary
		),
		EMERGENCY_NUMBERS(
			R.string.galmenia_main_list_item_important_numbers,
			R.drawable.ic_phone_black_secondary
		),
		PERSONAL_DATA(
			R.string.galmenia_main_list_item_personal_data,
			R.drawable.ic_account_circle_black_secondary
		),
		MY_VEHICLES(
			R.string.galmenia_main_list_item_my_vehicles,
			R.drawable.ic_car_black_secondary
		),
		WEITERES(
			R.string.galmenia_main_list_item_other,
			R.drawable.ic_dots_horizontal_black_secondary
		),
		GENERAL(
			R.string.galmenia_main_list_item_settings,
			R.drawable.ic_settings_black_secondary
		),
		FAQ(R.string.galmenia_main_list_item_faq, R.drawable.ic_faq_black_secondary),
		CLUB_CARD(R.string.galmenia_main_list_item_clubcard, R.drawable.ic_membership_black_secondary),
		CLUB_CARD_NOT_LOGGED_IN(R.string.galmenia_main_list_item_clubcard, R.drawable.ic_membership_black_secondary),
		BECOME_MEMBER(
			R.string.galmenia_main_list_item_become_member,
			R.drawable.ic_membership_become_member
		),
		MY_ADAC(
			R.string.galmenia_main_list_item_my_adac,
			R.drawable.ic_adac_logo_small
		),
		BREAKDOWN_REPORTS(
			R.string.galmenia_main_list_item_breakdown_reports,
			R.drawable.ic_file_document
		)
	}

}
