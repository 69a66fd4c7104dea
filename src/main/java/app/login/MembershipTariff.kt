/*
 * Membership tariffs, each pairing a numeric tariff code with a string resource for its label.
 */
package app.login

import androidx.annotation.StringRes
import resources.R

/**
 * Every code is distinct, so a lookup by code matches at most one entry. labelRes is private, so
 * code outside the enum cannot read it directly.
 */
enum class MembershipTariff(val code: Int, @StringRes private val labelRes: Int) {
    MEMBERSHIP_CLIENT(500000, R.string.membership_tarifs_client),
    MEMBERSHIP_BASIC(500010, R.string.membership_tarifs_basic),
    MEMBERSHIP_PARTNER(500011, R.string.membership_tarifs_partner),
    MEMBERSHIP_FAMILY(500012, R.string.membership_tarifs_family),
    MEMBERSHIP_PLUS(500020, R.string.membership_tarifs_plus),
    MEMBERSHIP_PLUS_PARTNER(500021, R.string.membership_tarifs_plus_partner),
    MEMBERSHIP_PLUS_FAMILY(500022, R.string.membership_tarifs_plus_family),
    MEMBERSHIP_STARTER(500030, R.string.membership_tarifs_starter),
    MEMEBERSHIP_YOUNG_DRIVER(500040, R.string.membership_tarifs_young_driver),
    MEMBERSHIP_YOUNG_DRIVER_ACCOMPANIED(500041, R.string.membership_tarifs_young_driver_accompanied),
    MEMBERSHIP_YOUNG_DRIVER_NOVICE(500042, R.string.membership_tarifs_young_driver_novice),
    MEMBERSHIP_YOUNG_DRIVER_OWN_CAR(500043, R.string.membership_tarifs_young_driver_own_car),
    MEMBERSHIP_YOUNG_TRAVELLER(500050, R.string.membership_tarifs_young_traveller);

    /**
     * The empty companion object allows extension functions to be declared on
     * MembershipTariff.Companion and called on the enum type.
     */
    companion object
}
