/*
 * Renders a mixed list of status items in three row kinds: plain messages, rejected messages and
 * date section headers. getItemViewType picks an integer type from the item's class. The factory
 * passed to the base adapter then turns that integer back into the matching view holder, so both
 * sides must use the same constants.
 */
package de.renmeno.mobile.galmenia.ui.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DateHeaderBinding
import app.binding.MessageItemBinding
import app.binding.RejectedMessageItemBinding
import app.channel2.DisplayableStatusHeader
import app.channel2.RejectedServiceMessage
import app.channel2.StatusItem
import app.channel2.StatusMessage
import ui.viewbinding.ViewBindingAdapter

class ServicesAdapter(
    private val onClicked: (position: Int) -> Unit
) : ViewBindingAdapter<StatusItem>(
    createBindingViewHolder = { inflater: LayoutInflater, parent: ViewGroup, viewType: Int ->
        when (viewType) {
            // Only plain message rows receive the click callback; rejected-message rows and
            // headers are created without one.
            ITEM_MESSAGE -> MessageViewHolder(
                MessageItemBinding.inflate(inflater, parent, false),
                onClicked
            )
            ITEM_MESSAGE_MAP -> MapItemViewHolder(
                RejectedMessageItemBinding.inflate(inflater, parent, false)
            )
            ITEM_SECTION -> SectionViewHolder(
                DateHeaderBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalStateException("Unsupported type!")
        }
    },
) {
    // The is-checks run in order, and the first matching class decides the type. Any item that is
    // not one of the three classes throws instead of falling back to a default row.
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is StatusMessage -> ITEM_MESSAGE
            is RejectedServiceMessage -> ITEM_MESSAGE_MAP
            is DisplayableStatusHeader -> ITEM_SECTION
            else -> throw IllegalStateException("Unsupported viewType!")
        }
    }

    // These values are the contract between getItemViewType and the holder factory; they must stay
    // distinct.
    private companion object {
        private const val ITEM_MESSAGE = 0
        private const val ITEM_MESSAGE_MAP = 1
        private const val ITEM_SECTION = 2
    }
}
