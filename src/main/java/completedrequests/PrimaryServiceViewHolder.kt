/*
 * Binds one completed request into a reused list row. It fills the primary item's title, body,
 * border, icon, warning flag and click handler, and writes a subtitle with the formatted sent
 * time. It then observes the view model's secondary messages for the request's channel and feeds
 * them to the nested secondary list. Rows are recycled, so each bind first detaches the observer
 * from the previous request's LiveData before subscribing to the new one.
 */
package completedrequests

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.model.ChannelState
import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView
import app.binding.ServiceRequestBinding
import ui.viewbinding.ViewBindingViewHolder
import summary.DateFormatter
import app.ui.widget.setVisibleOrGone
import app.channel2.CompletedRequestState
import app.channel2.SecondaryServiceMessage
import app.channel2.Urgency

class PrimaryServiceViewHolder(
    private val binding: ServiceRequestBinding,
    private val instantDateFormatter: DateFormatter,
    private val completedRequestsListViewModel: CompletedRequestsViewModel,
    private val secondaryServicesClickListener: SecondaryServicesView.SecondaryServiceClickListener,
    private val onPrimaryServicesSelected: (CompletedRequestState) -> Unit
) :
    ViewBindingViewHolder<CompletedRequestState>(binding.root) {

    /**
     * Null when the row's context is not a LifecycleOwner; then no messages are observed, and the
     * separator and secondary list keep whatever an earlier bind left.
     */
    private val lifecycleOwner by lazy { binding.root.context as? LifecycleOwner }

    /** The secondary services of the request bound last; a new bind stops observing them. */
    private var latestMessages: LiveData<List<SecondaryServiceMessage.SecondaryServiceGenericMessage>>? = null

    override fun bind(data: CompletedRequestState) {
        val context = binding.root.context

        binding.primaryServiceItem.apply {
            title = context.getString(data.primaryTitleInfo.subtitleResId)
            body = context.getString(data.primaryTextInfo.subtitleResId)
            // Only rejected requests get a foreground: urgent ones get the urgent drawable and any
            // other urgency gets the card border. A non-rejected request sets null, which clears a
            // foreground left by a recycled row.
            containerForeground = (
                if (data.state is ChannelState.FinishedState.Rejected) {
                    ContextCompat.getDrawable(
                        context,
                        when (data.urgency) {
                            Urgency.Urgent -> R.drawable.fg_service_item_urgent
                            else -> R.drawable.fg_card_border
                        }
                    )
                } else {
                    null
                }
            )
            // Icon and tint both depend on whether urgency is a Standard instance: Standard gets
            // the secondary icon with the day/night tint, and every other urgency gets the red
            // alert icon with the error colour.
            setIcon(
                when (data.urgency) {
                    is Urgency.Standard -> R.drawable.ic_galmenia_black_secondary
                    else -> R.drawable.ic_alert_circle_red
                },
                when (data.urgency) {
                    is Urgency.Standard -> R.color.tint_daynight_icon
                    else -> R.color.error
                }
            )
            warningVisible = data.urgency != Urgency.Standard
            // The lambda captures this bind's data, so a rebind with another request replaces the
            // handler with one for the new request.
            setOnClickListener { onPrimaryServicesSelected.invoke(data) }
        }

        binding.subtitleView.text = context.getResources().getString(
            R.string.galmenia_services_section_primary_request_header_subtitle,
            instantDateFormatter.formatDate(data.sentTime)
        )

        lifecycleOwner?.let {
            // Without this removal, the old channel's LiveData would keep pushing another
            // request's secondary services into this recycled row.
            latestMessages?.removeObservers(it)
            latestMessages = completedRequestsListViewModel.getLatestMessages(data.channelId)
            latestMessages?.observe(it) { secondaryServices ->
                this@PrimaryServiceViewHolder.binding.separatorView.setVisibleOrGone(secondaryServices.isNotEmpty())
                this@PrimaryServiceViewHolder.binding.secondaryServices.apply {
                    setOnSecondaryServiceClickListener(secondaryServicesClickListener)
                    submitItems(secondaryServices)
                }
            }
        }
    }
}
