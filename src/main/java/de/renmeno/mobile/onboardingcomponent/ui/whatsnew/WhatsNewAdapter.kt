/*
 * Shows what's-new entries in two row kinds. The view type is decided by the entry's subtype, and
 * the creation lambda builds the matching holder. Each holder casts its entry to the subtype its
 * view type implies, so getItemViewType and the lambda must agree. Header rows show a title; item
 * rows show an icon, a title and a description.
 */
package de.renmeno.mobile.onboardingcomponent.ui.whatsnew

import app.onboarding2.LegalOptions
import app.onboarding2.WhatsNewEntry
import app.ui.binding3.WhatsNewHeaderBinding
import app.ui.binding3.WhatsNewItemBinding
import onboarding.resolveText
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingViewHolder

/**
 * The what's-new list: the header row with the title, then one row per item.
 */
internal class WhatsNewAdapter : ViewBindingAdapter<WhatsNewEntry>(
    createBindingViewHolder = { inflater, parent, viewType ->
        if (viewType == TYPE_HEADER) HeaderViewHolder(WhatsNewHeaderBinding.inflate(inflater, parent, false))
        else ItemViewHolder(WhatsNewItemBinding.inflate(inflater, parent, false))
    }
) {
    // Header entries get 0; every other entry is treated as an item.
    override fun getItemViewType(position: Int) =
        if (getItem(position) is WhatsNewEntry.Header) TYPE_HEADER else TYPE_ITEM

    private class HeaderViewHolder(private val binding: WhatsNewHeaderBinding) : ViewBindingViewHolder<WhatsNewEntry>(binding.root) {
        override fun bind(data: WhatsNewEntry) {
            super.bind(data)
            // The cast depends on this holder being built only for TYPE_HEADER.
            binding.textView.text = (data as WhatsNewEntry.Header).title.resolveText(itemView.context)
        }
    }

    private class ItemViewHolder(private val binding: WhatsNewItemBinding) : ViewBindingViewHolder<WhatsNewEntry>(binding.root) {
        override fun bind(data: WhatsNewEntry) {
            super.bind(data)
            val item = (data as WhatsNewEntry.Item).whatsNewItem
            // Blank clears the image, so a recycled row does not keep the previous entry's icon.
            when (val icon = item.icon) {
                is LegalOptions.Resources -> binding.icon.setImageResource(icon.resId)
                LegalOptions.Blank -> binding.icon.setImageDrawable(null)
            }
            binding.title.text = item.title.resolveText(itemView.context)
            binding.description.text = item.description.resolveText(itemView.context)
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
