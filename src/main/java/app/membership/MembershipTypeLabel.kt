/*
 * Maps each membership tier to the string resource of its card label; the when has no else branch,
 * so a new tier fails compilation until it gets a label.
 */
package app.membership

import de.renmeno.mobile.galmenia.R
import user.profile.MembershipType

/**
 * The label shown on the card for each tier.
 */
val MembershipType.labelRes: Int
    get() = when (this) {
        MembershipType.UNKNOWN -> R.string.membership_type_unknown
        MembershipType.GELBE_PLUS -> R.string.membership_type_gelbe_plus
        MembershipType.PREMIUM_YELLOW -> R.string.membership_type_premium_yellow
        MembershipType.GOLDENE -> R.string.membership_type_goldene
        MembershipType.GOLDENE_PLUS -> R.string.membership_type_goldene_plus
        MembershipType.PREMIUM_BLACK -> R.string.membership_type_premium_black
    }
