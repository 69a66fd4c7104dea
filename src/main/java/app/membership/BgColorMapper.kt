/*
 * Chooses the card's top background: black for GOLDENE, GOLDENE_PLUS and PREMIUM_BLACK, primary
 * for other types, the same split used by the logo and color mappers.
 */
package app.membership

import app.R
import user.profile.MembershipType

object BgColorMapper: (MembershipType) -> Int {
    override fun invoke(it: MembershipType): Int {
        return when(it){
            MembershipType.GOLDENE, MembershipType.GOLDENE_PLUS, MembershipType.PREMIUM_BLACK -> R.drawable.bg_membership_card_top_black
            else -> R.drawable.bg_membership_card_top_primary
        }
    }
}
