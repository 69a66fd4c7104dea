/*
 * Picks the gold logo drawable for GOLDENE, GOLDENE_PLUS and PREMIUM_BLACK, matching their black
 * backgrounds from BgColorMapper, and the black logo otherwise.
 */
package app.membership

import app.R
import user.profile.MembershipType

object BrandLogoMapper : (MembershipType) -> Int {
    override fun invoke(it: MembershipType): Int {
        return when(it){
            MembershipType.GOLDENE, MembershipType.GOLDENE_PLUS, MembershipType.PREMIUM_BLACK -> R.drawable.img_adac_logo_gold
            else -> R.drawable.img_adac_logo_black
        }
    }
}
