package user.profile

/**
 * The club-card tier of a member; UNKNOWN when the card type is not known.
 */
enum class MembershipType {
    UNKNOWN,
    GELBE_PLUS,
    PREMIUM_YELLOW,
    GOLDENE,
    GOLDENE_PLUS,
    PREMIUM_BLACK;

    companion object {
        /**
         * The club card's type id is the tier's position; any other id gives UNKNOWN.
         */
        fun from(typeId: Int): MembershipType = values().getOrElse(typeId) { UNKNOWN }
    }
}
