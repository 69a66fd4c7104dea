package ui.viewbinding

import androidx.recyclerview.widget.DiffUtil

import util.ListItem

/**
 * An equal but newly created instance counts as a different item.
 */
open class ViewBindingDiffCallback<DataType : ListItem> : DiffUtil.ItemCallback<DataType>() {
    // Same contents: compared by equality
    override fun areContentsTheSame(oldItem: DataType, newItem: DataType) = oldItem == newItem

    // Same item: compared by identity
    override fun areItemsTheSame(oldItem: DataType, newItem: DataType) = oldItem === newItem
}
