/*
 * Supplies the shared home-screen menu with the emergency view model and click handler, which
 * HomeScreenFragment reads through the overridden properties.
 */
package app.home2

import app.ext.withArguments
import breakdown.menu.BaseMenuViewModel
import breakdown.menu.EmergencyMenuViewModel
import javax.inject.Inject

class EmergencyAidHomeFragment : HomeScreenFragment() {

    companion object {
        /**
         * Puts the scroll flag into the arguments, where the base class reads it back as
         * allowScrolling.
         */
        fun newInstance(enableScrolling: Boolean) : EmergencyAidHomeFragment =
            EmergencyAidHomeFragment().withArguments(ARG_ENABLE_SCROLL to enableScrolling)
    }

    @Inject
    lateinit var nothilfeHomeScreenViewModel: EmergencyMenuViewModel

    @Inject
    lateinit var nothilfeMenuItemClickHandler: EmergencyAidMenuClickHandler

    override val viewModel: BaseMenuViewModel
        get() = nothilfeHomeScreenViewModel

    override val menuItemClickHandler: MenuItemClickHandler
        get() = nothilfeMenuItemClickHandler
}
