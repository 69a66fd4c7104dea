/*
 * Shows a rejected service message as a list row by copying its body, title and send time into the
 * bound views. If the message is urgent, it also lays a highlight drawable over the layout.
 */
package de.renmeno.mobile.galmenia.ui.messages

import androidx.core.content.ContextCompat
import app.binding.RejectedMessageItemBinding
import app.channel2.RejectedServiceMessage
import app.channel2.StatusItem
import app.channel2.Urgency
import de.renmeno.mobile.galmenia.R
import ui.viewbinding.ViewBindingViewHolder

class MapItemViewHolder(
    private val binding: RejectedMessageItemBinding
) : ViewBindingViewHolder<StatusItem>(binding.root) {

    override fun bind(data: StatusItem) {
        // Only RejectedServiceMessage items may reach this holder, and ServicesAdapter routes
        // exactly those here; any other StatusItem throws IllegalArgumentException.
        require(data is RejectedServiceMessage)
        binding.bodyView.text = data.statusMessage.body
        binding.titleView.text = data.statusMessage.title
        binding.timeView.text = data.statusMessage.sendTime
        // The else branch resets the foreground to null, so an urgent overlay from an earlier bind
        // does not stay on a reused holder.
        binding.layout.foreground = when (data.urgency) {
            is Urgency.Urgent -> ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.fg_service_item_urgent
            )

            else -> null
        }
    }
}
