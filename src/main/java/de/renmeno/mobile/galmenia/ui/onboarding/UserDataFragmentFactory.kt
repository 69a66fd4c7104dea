/*
 * Supplies a new UserDataFragment each time it is invoked, for addFragment.
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment

internal object UserDataFragmentFactory : () -> UserDataFragment {
    override operator fun invoke(): UserDataFragment = UserDataFragment.newInstance()
}
