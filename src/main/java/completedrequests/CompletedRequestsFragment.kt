/*
 * Shows the list of completed requests and opens a messages screen for whichever service the user
 * taps. Once the view exists, the view model's completedRequests LiveData feeds the adapter. The
 * adapter gets this fragment as its secondary-service listener and primaryServiceSelected as its
 * primary-service callback, so every tap comes back into this class. Each handler builds an Intent
 * with extras and starts MessagesActivity or MapAndMessagesActivity. Two of the handlers first
 * report to AnalyticsTracker with the view model's last known hasActiveRequest value.
 */
package completedrequests

import galmenia.flow.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.binding.CompletedRequestBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.messages.MapAndMessagesActivity
import de.renmeno.mobile.galmenia.ui.messages.MessagesActivity
import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView
import decoration.ListDivider
import android.content.Intent
import app.ext.addExtras
import javax.inject.Inject
import app.channel2.Channel
import app.channel2.CompletedRequestState
import summary.DateFormatter

class CompletedRequestsFragment :
    BaseBindingDaggerFragment<CompletedRequestBinding>(),
    SecondaryServicesView.SecondaryServiceClickListener {

    @Inject lateinit var completedRequestsListViewModel: CompletedRequestsViewModel
    @Inject lateinit var instantDateFormatter: DateFormatter

    private val adapter by lazy {
        PrimaryServicesAdapter(
            instantDateFormatter,
            completedRequestsListViewModel,
            this,
            ::primaryServiceSelected
        )
    }

    private fun primaryServiceSelected(completedRequest: CompletedRequestState) {
        // hasActiveRequest holds the latest value from the view model's subscription and is false
        // until that stream first emits.
        AnalyticsTracker.trackPrimaryService(completedRequestsListViewModel.hasActiveRequest)

        startActivity(Intent(requireContext(), MessagesActivity::class.java).apply { addExtras(
            "serviceIdentifier" to Channel.Primary(completedRequest.channelId),
            "serviceType" to completedRequest.serviceCountryType
        ) })
    }

    override fun onServiceSelected(serviceIdentifier: Channel.Composite) {
        startActivity(Intent(requireContext(), MessagesActivity::class.java).apply { addExtras(
            "serviceIdentifier" to serviceIdentifier
        ) })
    }

    override fun onSubServiceSelected(serviceIdentifier: Channel.Composite.ReplacementVehicle) {
        // Only the Clubmobil subtype is tracked; every other replacement-vehicle subtype opens the
        // map screen with no analytics call.
        if(serviceIdentifier is Channel.Composite.ReplacementVehicle.Clubmobil) {
            AnalyticsTracker.trackSecondaryService(completedRequestsListViewModel.hasActiveRequest)
        }
        startActivity(Intent(requireContext(), MapAndMessagesActivity::class.java).apply { addExtras(
            "ServiceIdentifier" to serviceIdentifier
        ) })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view itself;
        // _binding must be assigned before binding.root is read below.
        _binding = CompletedRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // returning from the back stack re-registers once instead of stacking duplicate observers.
        completedRequestsListViewModel.completedRequests.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        binding.completedList.setHasFixedSize(false)
        // A null item animator means list updates from submitList show without change animations.
        binding.completedList.itemAnimator = null
        binding.completedList.addItemDecoration(ListDivider(requireContext(), R.drawable.completed_request_divider))
        binding.completedList.adapter = adapter
    }

    companion object {
        fun create() = CompletedRequestsFragment()
    }
}
