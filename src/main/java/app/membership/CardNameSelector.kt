/*
 * Prefers the user's company, then fullName, and falls back to an empty string.
 */
package app.membership

import user.profile.RegisteredUser

object CardNameSelector: (RegisteredUser?) -> String {
    override fun invoke(user: RegisteredUser?) = user?.userData?.company ?: user?.fullName ?: ""
}
