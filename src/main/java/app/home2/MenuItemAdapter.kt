/*
 * Adapter for the home menu list that renders headers as text rows and items as clickable rows.
 * The view type from getItemViewType picks which holder the factory creates, and each holder's
 * bind checks the item subtype again. Clicks are forwarded as the item's MenuItemType to the
 * callback passed to the constructor.
 */
package app.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HomescreenMenuHeaderBinding
import app.binding.HomescreenMenuItemBinding
import breakdown.menu.MenuItem2
import breakdown.menu.MenuItem2.MenuItemType
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingViewHolder

class MenuItemAdapter(
            private val onClick: (MenuItemType) -> Unit
) : ViewBindingAdapter<MenuItem2>(createBindingViewHolder = ViewHolderFactory(onClick)) {

    private companion object {
        // Headers use view type 0, clickable entries view type 1
        fun getItemViewType(menuItem: MenuItem2) = when (menuItem) {
            is MenuItem2.Item -> 1
            is MenuItem2.Header -> 0
            else -> throw IllegalStateException("Unsupported viewType!")
        }
    }

    /**
     * currentList is indexed by adapter position; for example, a Header at position 0 yields view
     * type 0 and so a TextItemViewHolder.
     */
    override fun getItemViewType(position: Int) =
            MenuItemAdapter.getItemViewType(currentList[position])

    override fun onViewDetachedFromWindow(holder: ViewBindingViewHolder<MenuItem2>) {
        super.onViewDetachedFromWindow(holder)
        // Stops any running animation on the row before it is reused.
        holder.itemView.clearAnimation()
    }

    /**
     * Must use the same 0 and 1 codes as getItemViewType; any other code throws.
     */
    private class ViewHolderFactory(private val onClick: (MenuItemType) -> Unit) :
            (LayoutInflater, ViewGroup, Int) -> ViewBindingViewHolder<MenuItem2> {
        override fun invoke(
                inflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
        ) =
                when (viewType) {
                    0 -> TextItemViewHolder(HomescreenMenuHeaderBinding.inflate(inflater, parent, false))
                    1 -> ActionItemViewHolder(HomescreenMenuItemBinding.inflate(inflater, parent, false), onClick)
                    else -> throw IllegalStateException("Unsupported type!")
                }
    }

    class TextItemViewHolder(
            private val binding: HomescreenMenuHeaderBinding
    ) : ViewBindingViewHolder<MenuItem2>(binding.root) {
        override fun bind(data: MenuItem2) {
            // Throws IllegalArgumentException if an Item reaches a header row, i.e. when view
            // types and items disagree.
            require(data is MenuItem2.Header)
            binding.headerText.setText(data.label)
        }
    }

    class ActionItemViewHolder(
            private val binding: HomescreenMenuItemBinding,
            private val onClick: (MenuItemType) -> Unit
    ) : ViewBindingViewHolder<MenuItem2>(binding.root) {
        override fun bind(data: MenuItem2) {
            require(data is MenuItem2.Item)
            val itemModel = data.itemModel
            val menuItemViewModel = binding.homescreenMenuItem
            menuItemViewModel.leftIconSrcId = itemModel.icon
            // itemModel.label is a string resource id resolved with the row's context.
            menuItemViewModel.mainText = menuItemViewModel.context.getString(itemModel.label)
            // Replaced on every bind, so a recycled row reports the type of the item it now shows.
            menuItemViewModel.clickListener = { onClick(itemModel) }
        }
    }
}
