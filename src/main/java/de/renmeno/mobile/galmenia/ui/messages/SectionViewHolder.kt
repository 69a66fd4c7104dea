/*
 * Binds a date header row by showing its date text; any item that is not a DisplayableStatusHeader
 * fails the require check with IllegalArgumentException.
 */
package de.renmeno.mobile.galmenia.ui.messages

import app.binding.DateHeaderBinding
import app.channel2.DisplayableStatusHeader
import app.channel2.StatusItem
import ui.viewbinding.ViewBindingViewHolder

class SectionViewHolder(private val binding: DateHeaderBinding) :
    ViewBindingViewHolder<StatusItem>(binding.root) {

    override fun bind(data: StatusItem) {
        require(data is DisplayableStatusHeader)
        binding.dateTextView.text = data.date
    }
}
