/*
 * Shows a service request's feed in a RecyclerView and manages an optional rating prompt as a
 * child fragment. onCreate resolves who handles the call action, first the parent fragment and
 * then the activity. onCreateView attaches the adapter and registers callbacks on three view-model
 * values. Messages replace the whole feed. The rating flag and the Germany flag each re-run
 * considerShowingRating together with the other's value. Clicks from RequestedService rows pass
 * through buttonClicked, which either forwards a call or opens the accident checklist.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager

import de.renmeno.mobile.galmenia.business.RequestedService
import de.renmeno.mobile.galmenia.business.vm.ActiveRequestInfoViewModel
import de.renmeno.mobile.galmenia.ui.checklist.AccidentChecklistActivity
import de.renmeno.mobile.pannenhilfecomponent.LayoutIds
import de.renmeno.mobile.pannenhilfecomponent.ViewIds
import de.renmeno.mobile.pannenhilfecomponent.databinding.ActiveRequestDetailsBinding
import de.renmeno.utils.adapter.TypedViewHolder
import de.renmeno.utils.adapter.TypedViewHolderAdapter
import de.renmeno.utils.adapter.TypedViewHolderFactory

import shared.android.base.BaseBindingFragment
import shared.android.extensions.delegates.lazyDelegate

@Keep
class ActiveRequestDetailsFragment : BaseBindingFragment<ActiveRequestDetailsBinding>(LayoutIds.fragment_active_request_details) {
    /**
     * If this is set before onCreate, that value is kept; otherwise onCreate resolves it. It may
     * stay null, which makes the call button do nothing.
     */
    internal var serviceRequestActionsListener: ServiceRequestActionsListener? = null

    /**
     * Must be assigned before onCreateView, which reads it to register the feed and rating
     * callbacks.
     */
    lateinit var activeRequestInfoViewModel: ActiveRequestInfoViewModel

    /**
     * Maps each item class to a view holder. RequestedService rows report the clicked view id to
     * buttonClicked, StatusInfo rows get an empty click handler, and TimelineMessage rows take no
     * handler.
     */
    val adapter: TypedViewHolderAdapter<Any> by lazyDelegate {
        TypedViewHolderAdapter.Builder<Any>().apply {
            addFactory(object : TypedViewHolderFactory<RequestedService>(RequestedService::class.java) {
                override fun build(parent: ViewGroup): TypedViewHolder<RequestedService> {
                    return RequestedServiceViewHolder(parent) { buttonClicked(it) }
                }
            })
            addFactory(object : TypedViewHolderFactory<StatusInfo>(StatusInfo::class.java) {
                override fun build(parent: ViewGroup): TypedViewHolder<StatusInfo> {
                    return StatusInfoViewHolder(parent) { }
                }
            })
            addFactory(object : TypedViewHolderFactory<TimelineMessage>(TimelineMessage::class.java) {
                override fun build(parent: ViewGroup): TypedViewHolder<TimelineMessage> {
                    return TimelineMessageViewHolder(parent)
                }
            })
        }.build()
    }

    /**
     * Ids other than the two handled here are ignored. The checklist is not started while the
     * fragment has no activity.
     */
    fun buttonClicked(resId: Int) {
        when (resId) {
            ViewIds.callButton -> {
                serviceRequestActionsListener?.callEmergencyNumber()
            }

            ViewIds.uiChecklistButton -> {
                activity?.let { activity ->
                    val intent = Intent(activity, AccidentChecklistActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment wins over the activity when both implement the interface.
        if (serviceRequestActionsListener == null) {
            serviceRequestActionsListener = when {
                parentFragment is ServiceRequestActionsListener -> {
                    parentFragment as ServiceRequestActionsListener
                }
                activity is ServiceRequestActionsListener -> {
                    activity as ServiceRequestActionsListener
                }
                else -> null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The feed starts empty until the messages callback supplies items.
        adapter.setItems(ArrayList())

        val binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter

        val activeRequestInfoViewModel = activeRequestInfoViewModel
        activeRequestInfoViewModel.messages.h(viewLifecycleOwner) {
            setFeedFromMessages(it)
        }
        // Each of the two rating callbacks pairs its own new value with the value read from the
        // other field, so the prompt is re-evaluated whenever either one changes.
        activeRequestInfoViewModel.isRatingEnabledAndRequestCompleted.h(viewLifecycleOwner) {
            considerShowingRating(it, activeRequestInfoViewModel.isInGermany.e())
        }

        activeRequestInfoViewModel.isInGermany.h(viewLifecycleOwner) {
            considerShowingRating(activeRequestInfoViewModel.isRatingEnabledAndRequestCompleted.e(), it)
        }
        return view
    }

    /**
     * The add and remove conditions are exact opposites, and nulls count as not showing. For
     * example, with rating true and isInGermany null, nothing is added, and an existing prompt is
     * removed because isInGermany != false.
     */
    private fun considerShowingRating(isRatingEnabledAndRequestCompleted: Boolean?,
                                       isInGermany: Boolean?) {
        val fm = childFragmentManager
        val alreadyExistedFragment = fm.i0(ViewIds.ui_rate_app)
        val fragmentTransaction = fm.beginTransaction()
        // The rating prompt is shown only outside Germany once rating is enabled; otherwise it is removed
        if (isRatingEnabledAndRequestCompleted == true && isInGermany == false && alreadyExistedFragment == null) {
            fragmentTransaction
                    .c(ViewIds.ui_rate_app, RateAppFragment(), null)
        }
        if ((isInGermany != false || isRatingEnabledAndRequestCompleted != true) && alreadyExistedFragment != null) {
            fragmentTransaction.q(alreadyExistedFragment)
        }
        // One transaction is begun on every call, and l() is called on it even when nothing was
        // added or removed.
        fragmentTransaction.l()
    }

    /**
     * Each new list replaces the whole feed and scrolls back to position 0.
     */
    private fun setFeedFromMessages(listOfViewModels: List<Any>) {
        adapter.setItems(listOfViewModels)
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
