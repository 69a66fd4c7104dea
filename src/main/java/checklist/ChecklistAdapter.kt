/*
 * Supplies a view-binding adapter for checklist rows, inflating each row into a
 * ChecklistItemViewHolder that passes call taps to onTapToCall.
 */
package checklist

import app.binding.ChecklistItemBinding
import ui.viewbinding.ViewBindingAdapter

class ChecklistAdapter(private val onTapToCall: (number: String?) -> Unit) : ViewBindingAdapter<ChecklistViewModel>(
    createBindingViewHolder = { inflater, parent, viewType ->
        ChecklistItemViewHolder(ChecklistItemBinding.inflate(inflater, parent, false), onTapToCall)
    }
)
