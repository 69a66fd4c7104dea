/*
 * Picks the white logo for GOLDENE, GOLDENE_PLUS and PREMIUM_BLACK, whose card tops are black, and
 * the black logo for every other type.
 */
package app.membership

import app.R
import user.profile.MembershipType

object FiaLogoMapper : (MembershipType) -> Int {
    override fun invoke(it: MembershipType): Int {
        return when(it){
            MembershipType.GOLDENE, MembershipType.GOLDENE_PLUS, MembershipType.PREMIUM_BLACK -> R.drawable.img_fia_logo_white
            else -> R.drawable.img_fia_logo_black
        }
    }
}
