/*
 * Wraps the user's dataBar in a BitmapDrawable; a null user passes null to the constructor.
 */
package app.membership

import android.graphics.drawable.BitmapDrawable
import user.profile.RegisteredUser

object FrontImageMapper: (RegisteredUser?) -> BitmapDrawable {
    override fun invoke(user: RegisteredUser?) = BitmapDrawable(user?.dataBar)
}
