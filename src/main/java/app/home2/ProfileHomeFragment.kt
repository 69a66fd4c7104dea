/*
 * Supplies the shared home-screen menu with the profile view model and click handler, both
 * injected and read by HomeScreenFragment through the overridden properties.
 */
package app.home2

import app.ext.withArguments
import breakdown.menu.BaseMenuViewModel
import breakdown.menu.MenuViewModel
import javax.inject.Inject

class ProfileHomeFragment : HomeScreenFragment() {

    companion object {
        /**
         * Puts the scroll flag into the arguments read by the base class.
         */
        fun newInstance(enableScrolling: Boolean) : ProfileHomeFragment =
            ProfileHomeFragment().withArguments(ARG_ENABLE_SCROLL to enableScrolling)
    }

    @Inject
    lateinit var profileHomeScreenViewModel: MenuViewModel

    @Inject
    lateinit var profileHomeScreenMenuClickHandler: ProfileMenuClickHandler

    override val viewModel: BaseMenuViewModel
        get() = profileHomeScreenViewModel

    override val menuItemClickHandler: MenuItemClickHandler
        get() = profileHomeScreenMenuClickHandler
}
