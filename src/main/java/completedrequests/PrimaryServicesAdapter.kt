/*
 * Adapter for the completed-requests list. It diffs rows by channel ID for identity and by full
 * equality for content. Every row holder it creates shares the same date formatter, view model and
 * click callbacks.
 */
package completedrequests

import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView
import app.binding.ServiceRequestBinding
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingDiffCallback
import summary.DateFormatter
import app.channel2.CompletedRequestState

class PrimaryServicesAdapter(
    private val instantDateFormatter: DateFormatter,
    private val completedRequestsListViewModel: CompletedRequestsViewModel,
    private val secondaryServicesClickListener: SecondaryServicesView.SecondaryServiceClickListener,
    private val onPrimaryServicesSelected: (CompletedRequestState) -> Unit
) :
    ViewBindingAdapter<CompletedRequestState>(
        viewBindingDiffCallback = object : ViewBindingDiffCallback<CompletedRequestState>() {
            /**
             * Two states with the same channel ID count as one row, so a changed state for that
             * channel updates the row in place instead of removing and re-adding it.
             */
            override fun areItemsTheSame(oldItem: CompletedRequestState, newItem: CompletedRequestState): Boolean {
                return oldItem.channelId == newItem.channelId
            }

            /**
             * Relies on the state's equals, so any differing field causes a rebind, which also
             * re-subscribes to secondary messages.
             */
            override fun areContentsTheSame(oldItem: CompletedRequestState, newItem: CompletedRequestState): Boolean {
                return oldItem == newItem
            }
        },
        createBindingViewHolder = { inflater, parent, _ ->
            PrimaryServiceViewHolder(
                ServiceRequestBinding.inflate(inflater, parent, false),
                instantDateFormatter,
                completedRequestsListViewModel,
                secondaryServicesClickListener,
                onPrimaryServicesSelected
            )
        }
    )
