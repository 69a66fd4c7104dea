/*
 * Fragment that inflates the new service request layout and holds a view model assigned after
 * construction. Reading that view model before assignment throws.
 */
package galmenia.flow

import de.renmeno.base.BaseFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.servicerequests.StartNewServiceRequestViewModel

class NewServiceRequestFragment :
        BaseFragment(R.layout.fragment_service_request_new) {

    lateinit var viewModel: StartNewServiceRequestViewModel

}
