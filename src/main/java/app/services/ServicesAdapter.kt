/*
 * Binds SecondaryServiceMessage items to list rows. Generic messages get a row that sends
 * replacement-vehicle identifiers to a map callback. Rejected messages get a warning row with an
 * alert icon and, when urgent, a highlight foreground. getItemViewType picks the view type from
 * the item's class, and the factory passed to ViewBindingAdapter builds the matching holder, so
 * the two must agree on the companion constants. The diff callback matches rows by service
 * identifier.
 */
package app.services

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.SecondaryServiceItemBinding
import app.channel2.Channel
import app.channel2.SecondaryServiceMessage
import app.channel2.Urgency
import de.renmeno.mobile.galmenia.R
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingDiffCallback
import ui.viewbinding.ViewBindingViewHolder

class ServicesAdapter(
    private val onMapSupportedServiceClicked: (Channel.Composite.ReplacementVehicle) -> Unit,
    private val onServiceClicked: (Channel.Composite) -> Unit
) : ViewBindingAdapter<SecondaryServiceMessage>(ServiceItemDiffCallback(),
    { inflater, parent, viewType ->
        when (viewType) {
            // Both view types inflate the same binding; only the holder, and so the binding and
            // click handling, differs.
            ITEM_VIEW_TYPE_SERVICE -> {
                val binding = SecondaryServiceItemBinding.inflate(inflater, parent, false)
                MapServiceViewHolder(binding, onMapSupportedServiceClicked, onServiceClicked)
            }
            ITEM_VIEW_TYPE_WARNING_SERVICE -> {
                val binding = SecondaryServiceItemBinding.inflate(inflater, parent, false)
                WarningServiceViewHolder(binding, onServiceClicked)
            }
            else -> throw IllegalStateException("Unsupported type!")
        }
    }
) {

    // Any other message subtype throws, so a new subtype needs a view type here and a branch in
    // the factory.
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is SecondaryServiceMessage.SecondaryServiceGenericMessage -> ITEM_VIEW_TYPE_SERVICE
            is SecondaryServiceMessage.SecondaryServiceRejectedMessage -> ITEM_VIEW_TYPE_WARNING_SERVICE
            else -> throw IllegalStateException("Unsupported viewType!")
        }
    }

    class WarningServiceViewHolder(
        private val binding: SecondaryServiceItemBinding,
        private val onServiceClicked: (Channel.Composite) -> Unit
    ) : ViewBindingViewHolder<SecondaryServiceMessage>(binding.root) {

        override fun bind(data: SecondaryServiceMessage) {
            // This holder is only created for the warning view type, so the check fails fast if
            // the type mapping and the holders drift apart.
            require(data is SecondaryServiceMessage.SecondaryServiceRejectedMessage)

            binding.serviceItem.title = data.title
            binding.serviceItem.body = data.body
            binding.serviceItem.warningVisible = true
            binding.serviceItem.setIcon(R.drawable.ic_alert_circle_red, R.color.transparent)
            // The foreground is reset to null for non-urgent items, because a recycled holder
            // would otherwise keep the drawable from an earlier bind.
            binding.serviceItem.containerForeground = if (data.urgency is Urgency.Urgent) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.fg_service_item_urgent)
            } else {
                null
            }

            binding.root.setOnClickListener {
                onItemClicked(data, this, it)
            }
        }

        private fun onItemClicked(
            data: SecondaryServiceMessage,
            holder: WarningServiceViewHolder,
            v: View
        ) {
            holder.onServiceClicked.invoke(data.serviceIdentifier)
        }
    }

    class MapServiceViewHolder(
        private val binding: SecondaryServiceItemBinding,
        private val onMapSupportedServiceClicked: (Channel.Composite.ReplacementVehicle) -> Unit,
        private val onServiceClicked: (Channel.Composite) -> Unit
    ) : ViewBindingViewHolder<SecondaryServiceMessage>(binding.root) {

        override fun bind(data: SecondaryServiceMessage) {
            require(data is SecondaryServiceMessage.SecondaryServiceGenericMessage)

            binding.serviceItem.title = data.title
            binding.serviceItem.body = data.body
            binding.serviceItem.setIcon(data.icon.iconResId, R.color.tint_daynight_icon)

            binding.root.setOnClickListener {
                onItemClicked(data, this, it)
            }
        }

        private fun onItemClicked(
            data: SecondaryServiceMessage,
            holder: MapServiceViewHolder,
            v: View
        ) {
            // Replacement vehicles go only to the map callback; every other Composite goes to the
            // generic callback.
            if (data.serviceIdentifier is Channel.Composite.ReplacementVehicle) {
                holder.onMapSupportedServiceClicked.invoke(data.serviceIdentifier as Channel.Composite.ReplacementVehicle)
                return
            }

            holder.onServiceClicked.invoke(data.serviceIdentifier)
        }
    }

    class ServiceItemDiffCallback : ViewBindingDiffCallback<SecondaryServiceMessage>() {

        override fun areItemsTheSame(
            oldItem: SecondaryServiceMessage,
            newItem: SecondaryServiceMessage
        ): Boolean {
            // Matching on the identifier alone lets a changed title or body update the existing
            // row instead of replacing it.
            return oldItem.serviceIdentifier == newItem.serviceIdentifier
        }

        override fun areContentsTheSame(
            oldItem: SecondaryServiceMessage,
            newItem: SecondaryServiceMessage
        ): Boolean {
            // Icon and urgency are not compared, so a change only to them counts as unchanged and
            // the row is not rebound.
            return oldItem.serviceIdentifier == newItem.serviceIdentifier &&
                    oldItem.title == newItem.title &&
                    oldItem.body == newItem.body
        }

    }

    private companion object {
        /**
         * These are the values returned by getItemViewType and matched in the holder factory.
         */
        private const val ITEM_VIEW_TYPE_SERVICE = 0x0
        private const val ITEM_VIEW_TYPE_WARNING_SERVICE = 0x1
    }
}
