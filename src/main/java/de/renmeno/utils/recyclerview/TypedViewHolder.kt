/*
 * A small adapter framework. Each factory declares the item class it handles, and its index in the
 * factory list doubles as the view type. The adapter picks the first factory whose class matches
 * an item, creates holders through that factory and binds items to them. Factory order therefore
 * matters when classes overlap: put subclasses first.
 */
package de.renmeno.utils.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class TypedViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}

abstract class TypedViewHolderFactory<T>(val type: Class<T>) {
    abstract fun build(parent: ViewGroup): TypedViewHolder<T>
}

class TypedViewHolderAdapter<T : Any>(
    private val factories: List<TypedViewHolderFactory<out T>>
) : RecyclerView.Adapter<TypedViewHolder<T>>() {

    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        this.items = items
    }

    fun updateItems(items: List<T>) = setItems(items)

    override fun getItemCount(): Int = items.size

    /**
     * Every item must match some factory; with no match indexOfFirst gives -1, and factories[-1]
     * throws when the holder is created.
     */
    override fun getItemViewType(position: Int): Int =
        factories.indexOfFirst { it.type.isInstance(items[position]) }

    /**
     * The cast is unchecked; it holds only because the factory chosen by position matches that
     * item's class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypedViewHolder<T> =
        factories[viewType].build(parent) as TypedViewHolder<T>

    override fun onBindViewHolder(holder: TypedViewHolder<T>, position: Int) = holder.bind(items[position])

    /**
     * Factories keep the order they were added in, which fixes their view type numbers.
     */
    class Builder<T : Any> {
        private val factories = ArrayList<TypedViewHolderFactory<out T>>()

        fun addFactory(factory: TypedViewHolderFactory<out T>): Builder<T> = apply { factories.add(factory) }

        fun build(): TypedViewHolderAdapter<T> = TypedViewHolderAdapter(factories)
    }
}
