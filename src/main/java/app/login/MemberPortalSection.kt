/*
 * Sections of the member portal, each holding the string resource for its title;
 * MemberPortalUrlBuilder maps each section to a page URL.
 */
package app.login

import androidx.annotation.StringRes
import resources.R

enum class MemberPortalSection(@StringRes val titleRes: Int) {
    USERDATA(R.string.login_clubcard_list_item_user_data),
    LOGIN(R.string.login_clubcard_list_item_login_and_contact),
    BANKDATA(R.string.login_clubcard_list_item_bank_data),
    MEMBERSHIP(R.string.login_clubcard_list_item_membership),
    MY_ADAC(R.string.login_membership_toolbar_title)
}
