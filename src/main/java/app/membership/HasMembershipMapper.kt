/*
 * True for any non-null user, whatever its membership type, including UNKNOWN.
 */
package app.membership

import user.profile.RegisteredUser

object HasMembershipMapper: (RegisteredUser?) -> Boolean {
    override fun invoke(user: RegisteredUser?) = user != null
}
