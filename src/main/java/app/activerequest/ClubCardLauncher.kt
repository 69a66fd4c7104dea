/*
 * Wraps the injected membership launcher so that callers can open the club card screen.
 */
package app.activerequest

import clubcard.MembershipLauncher
import javax.inject.Inject

class ClubCardLauncher @Inject constructor(
    private val showClubCardScreen: MembershipLauncher
) {
    fun show() {
        showClubCardScreen.invoke()
    }
}
