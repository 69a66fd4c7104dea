/*
 * Maps a membership type to an arrow animation asset name, numbered 03, 02 or 01 by tier, with a
 * _gold variant for PREMIUM_BLACK, GOLDENE_PLUS and GOLDENE; any other type gets arrow_01.json.
 */
package app.membership

import user.profile.MembershipType

object ArrowAnimationMapper: (MembershipType) -> String {
    override fun invoke(it: MembershipType): String {
        return when(it) {
            MembershipType.PREMIUM_YELLOW -> "arrow_03.json"
            MembershipType.PREMIUM_BLACK -> "arrow_03_gold.json"
            MembershipType.GELBE_PLUS -> "arrow_02.json"
            MembershipType.GOLDENE_PLUS -> "arrow_02_gold.json"
            MembershipType.GOLDENE -> "arrow_01_gold.json"
            else -> "arrow_01.json"
        }
    }
}
