/*
 * True only for a non-null user whose membershipType is neither null nor UNKNOWN; a null user
 * yields false.
 */
package app.membership

import user.profile.MembershipType
import user.profile.RegisteredUser

object IsLoggedInMapper: (RegisteredUser?) -> Boolean {
    override fun invoke(user: RegisteredUser?) = user?.membershipType !=  MembershipType.UNKNOWN && user?.membershipType != null
}
