/*
 * Returns the benefiter only when a company is set; otherwise it returns an empty string.
 */
package app.membership

import user.profile.RegisteredUser

object UserNameSelector: (RegisteredUser?) -> String {
    override fun invoke(user: RegisteredUser?) = user?.userData?.company?.let { user?.userData?.benefiter ?: "" }
        ?: ""
}
