/*
 * Uses white as the primary color for GOLDENE, GOLDENE_PLUS and PREMIUM_BLACK, whose card tops are
 * black, and black for other types.
 */
package app.membership

import app.R
import user.profile.MembershipType

object PrimaryColorMapper : (MembershipType) -> Int {
    override fun invoke(it: MembershipType): Int {
        return when(it){
            MembershipType.GOLDENE, MembershipType.GOLDENE_PLUS, MembershipType.PREMIUM_BLACK -> R.color.white_primary
            else -> R.color.black_primary
        }
    }
}
