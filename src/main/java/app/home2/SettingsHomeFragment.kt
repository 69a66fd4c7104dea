/*
 * Supplies the shared home-screen menu with the help view model and a click handler held in an
 * injected Guava Optional.
 */
package app.home2

import app.ext.withArguments
import breakdown.menu.BaseMenuViewModel
import breakdown.menu.HelpMenuViewModel
import javax.inject.Inject
import com.google.common.base.Optional

class SettingsHomeFragment : HomeScreenFragment() {

    companion object {
        fun newInstance(enableScrolling: Boolean) : SettingsHomeFragment =
            SettingsHomeFragment().withArguments(ARG_ENABLE_SCROLL to enableScrolling)
    }

    @Inject
    lateinit var settingsHomeScreenViewModel: HelpMenuViewModel

    @Inject
    lateinit var settingsMenuClickHandler: Optional<@JvmSuppressWildcards MenuItemClickHandler>

    override val viewModel: BaseMenuViewModel
        get() = settingsHomeScreenViewModel

    // The handler is resolved from the injected holder on each access
    override val menuItemClickHandler: MenuItemClickHandler
        get() = settingsMenuClickHandler.get()
}
