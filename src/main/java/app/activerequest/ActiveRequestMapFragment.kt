/*
 * Shows the status of an active service request: it observes LiveData from RequestStatusViewModel
 * to fill in the status message, arrival time, header, phone number and button visibility. A
 * MiniMapViewModel scoped to the activity decides whether the mini map container is visible. The
 * mini map child fragment is added once, after all observers are registered. In onCreate the
 * navigation listener is taken from the parent fragment or, failing that, the activity. The call
 * button forwards to it, and "more details" opens MessagesActivity for the current channel. The
 * lateinit fields must be set before onViewCreated runs.
 */
package app.activerequest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.ActiveRequestBinding
import app.breakdown2.BreakdownLocation2
import app.channel2.Channel
import app.channel2.RequestState
import app.di.factories.PickupTime
import app.ext.addExtras
import app.ext.getOrAddChildFragment
import app.ext.lazyUnsafe
import app.ext.setVisible
import breakdown.menu.RequestStatusViewModel
import breakdown.menu.ServiceRequestIdAndServiceCountryType
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.vm.MiniMapViewModel
import de.renmeno.mobile.galmenia.ui.messages.MessagesActivity
import galmenia.flow.NavigationListener
import summary.SummaryDateTimeFormatter

class ActiveRequestMapFragment : BaseBindingDaggerFragment<ActiveRequestBinding>() {

    /**
     * Read only when a Scheduled pickup time arrives; if it is still unassigned at that point,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var formatter: SummaryDateTimeFormatter
    /**
     * Set once in onCreate; if neither the parent fragment nor the activity implements
     * NavigationListener it stays null and the call button does nothing.
     */
    private var listener: NavigationListener? = null
    /**
     * Its LiveData is subscribed to in onViewCreated, so it must be assigned before then.
     */
    lateinit var activeRequestInfoViewModel: RequestStatusViewModel


    internal lateinit var miniMapFragmentProvider: MiniMapFragmentFactory
    /**
     * Scoped to the activity, so fragments of the same activity share this map state; it is first
     * created when onCreate registers it as a lifecycle observer.
     */
    private val miniMapViewModel: MiniMapViewModel by lazyUnsafe {
        ViewModelProvider(requireActivity(), vmFactory)
            .get(MiniMapViewModel::class.java)
    }

    /**
     * A fragment already in the container, such as one restored after recreation, is only made
     * visible, and the method returns early so no second copy is added.
     */
    private fun showMiniMap() {
        childFragmentManager.findFragmentById(R.id.miniMapContainer)
            ?.let {
                binding.miniMapContainer.visibility = View.VISIBLE
                return
            }
        childFragmentManager.beginTransaction().run {
            this@ActiveRequestMapFragment.getOrAddChildFragment(this, R.id.miniMapContainer) { miniMapFragmentProvider.get() }
            commit()
        }
    }



    /**
     * Bound to callButton; it forwards to listener.onNext and is a no-op while listener is null.
     */
    private fun onCancelClicked(view: View) {
        listener?.onNext()
    }


    /**
     * A null key falls back to an empty channel id and the PanneAusland type; if the fragment is
     * detached and activity is null, nothing is started.
     */
    private fun onServiceClick(view: View, key: ServiceRequestIdAndServiceCountryType?) {
        val channelId = key?.channelId ?: ""
        val serviceType = key?.serviceCountryType ?: BreakdownLocation2.PanneAusland

        val frag = this
        val activity = frag.activity ?: return
        val intent = Intent(activity, MessagesActivity::class.java)
        intent.addExtras(
            "serviceIdentifier" to Channel.Primary(channelId),
            "serviceType" to serviceType
        )
        activity.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the view model receive this fragment's lifecycle events; it is also the first
        // access that builds the lazy instance.
        this.lifecycle.addObserver(miniMapViewModel)
        // Runs only while unresolved, and the parent fragment takes priority over the activity.
        if (listener == null) {
            listener = (parentFragment as? NavigationListener) ?: (activity as? NavigationListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, parent, savedInstanceState)
        // Not attached to the parent, because the fragment manager adds the returned root itself;
        // _binding must be set before binding is read.
        _binding = ActiveRequestBinding.inflate(inflater, parent, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.callButton.setOnClickListener(::onCancelClicked)


        // The container is shown only when the state has a target location; a null model hides it.
        miniMapViewModel.mapState.observe(viewLifecycleOwner) { model ->
            binding.miniMapContainer.visibility = if (model?.targetLocation != null) View.VISIBLE else View.GONE
        }

        // The click listener is replaced on every emission so it captures the latest key; until
        // the first emission, moreDetails has no listener from this code.
        activeRequestInfoViewModel.channelInfo.observe(viewLifecycleOwner) { key ->
            binding.moreDetails.setOnClickListener { view ->
                onServiceClick(view, key)
            }
        }
        // true shows both the divider and the more-details button, false hides both.
        activeRequestInfoViewModel.loadingState.observe(viewLifecycleOwner) { status ->
            if (status) {
                binding.divider.visibility = View.VISIBLE
                binding.moreDetails.visibility = View.VISIBLE
            } else {
                binding.divider.visibility = View.GONE
                binding.moreDetails.visibility = View.GONE
            }
        }
        // A null message leaves the previous content on screen; the call button is visible only
        // when the action is Callback.
        activeRequestInfoViewModel.statusMessage.observe(viewLifecycleOwner) { statusMessage ->
            if (statusMessage != null) {
                binding.messageIcon.setImageResource(statusMessage.statusMessage.icon.iconResId)
                binding.messageTitle.text = statusMessage.statusMessage.title
                binding.messageText.text = statusMessage.formattedText
                binding.messageTime.text = statusMessage.statusMessage.sendTime

                if (statusMessage.statusMessage.action == RequestState.Callback) {
                    binding.callButton.visibility = View.VISIBLE
                } else {
                    binding.callButton.visibility = View.GONE
                }
            }
        }
        // The header is hidden when the text is null or blank.
        activeRequestInfoViewModel.headerText.observe(viewLifecycleOwner) { text ->
            binding.locationInfo.let {
                it.text = text
                it.setVisible(text.isNullOrBlank().not())
            }
        }
        // Exact uses toString, Estimated joins start and end as "start - end", and Scheduled
        // formats both instants as epoch milliseconds; any other value leaves the ETA text
        // unchanged.
        activeRequestInfoViewModel.buttonState.observe(viewLifecycleOwner) { pickupTime ->
            when (pickupTime) {
                is PickupTime.Exact -> binding.etaTime.text = pickupTime.pickupTime.toString()
                is PickupTime.Estimated -> binding.etaTime.text =
                    "${pickupTime.startTime} - ${pickupTime.endTime}"
                is PickupTime.Scheduled -> binding.etaTime.text = formatter.formatTimeRange(
                    pickupTime.startTime.toEpochMilli(),
                    pickupTime.endTime.toEpochMilli()
                )
                PickupTime.Pending -> binding.etaTime.text = "--:--"
                PickupTime.Unknown -> binding.etaTime.setText(R.string.galmenia_active_request_label_asap)
                PickupTime.Unavailable -> {
                    binding.etaTime.setText(R.string.galmenia_active_request_label_being_calculated)
                }
                else -> {

                }
            }
            // The label reads "scheduled" only for Scheduled times; every other case, including
            // Pending and Unknown, gets the estimated label.
            if (pickupTime is PickupTime.Scheduled) {
                binding.etaLabel.setText(R.string.galmenia_active_request_label_scheduled_time_of_arrival)
            } else {
                binding.etaLabel.setText(R.string.galmenia_active_request_label_estimated_arrival)
            }
        }
        activeRequestInfoViewModel.phoneNumber.observe(viewLifecycleOwner) { text ->
            binding.phone.text = text
        }

        // LiveData delivers values only once the view lifecycle is started, so the mapState
        // observer runs after this call and settles the container's final visibility.
        showMiniMap()
    }
}
