/*
 * Returns the user's membershipNumber, or an empty string when the user or number is null.
 */
package app.membership

import user.profile.RegisteredUser

object CardHolderSelector: (RegisteredUser?) -> String {
    override fun invoke(user: RegisteredUser?) = user?.membershipNumber ?: ""
}
