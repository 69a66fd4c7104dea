package recycler.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose view holders come from one [ItemFactory] per item class. A new list
 * is diffed against the old one; a changed item is handed to its holder with the payload that
 * [BaseViewHolder.getChangePayload] gives, or rebound in full when that is null.
 */
class DiffAdapter<T : Any> private constructor(
    private val factories: List<ItemFactory<out T>>,
) : RecyclerView.Adapter<BaseViewHolder<T>>() {

    private var items: List<T> = emptyList()

    fun setItems(value: List<T>) {
        items = value
        notifyDataSetChanged()
    }

    fun submitList(
        value: List<T>,
        areItemsTheSame: (T, T) -> Boolean,
        areContentsTheSame: (T, T) -> Boolean,
    ) {
        val oldItems = items
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = value.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                areItemsTheSame(oldItems[oldPosition], value[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                areContentsTheSame(oldItems[oldPosition], value[newPosition])
            // The old item travels as the payload; the holder turns it into its own payload.
            override fun getChangePayload(oldPosition: Int, newPosition: Int): Any = OldItem(oldItems[oldPosition])
        })
        items = value
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = factories.indexOfFirst { it.modelClass.isInstance(item) }
        check(index >= 0) { "No factory registered for type: ${item::class.java}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return factories[viewType].create(parent) as BaseViewHolder<T>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bindItem(items[position])
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        val newItem = items[position]
        @Suppress("UNCHECKED_CAST")
        val oldItem = (payloads.lastOrNull { it is OldItem<*> } as OldItem<T>?)?.item
        val payload = oldItem?.let { holder.getChangePayload(it, newItem) }
        if (payload == null) {
            holder.bindItem(newItem)
        } else {
            holder.bindItem(newItem, payload)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        holder.onRecycled()
    }

    private class OldItem<T>(val item: T)

    class AdapterBuilder<T : Any> {

        private val factories = ArrayList<ItemFactory<out T>>()

        fun addFactory(factory: ItemFactory<out T>): AdapterBuilder<T> = apply { factories.add(factory) }

        fun build(): DiffAdapter<T> = DiffAdapter(factories)
    }
}
