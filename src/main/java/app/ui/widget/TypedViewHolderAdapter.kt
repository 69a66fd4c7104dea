/*
 * Backs an Android BaseAdapter with dropdown support and picks a view holder factory by each
 * item's runtime class. The Builder collects dropdown and static-view factories keyed by model
 * class and rejects duplicates. The adapter then derives its view types from the dropdown keys.
 * getView and getDropDownView create a holder through createViewHolder only when no convertView is
 * given, store it under RECYCLE_TAG, and fetch it back from that tag on every call to bind the
 * current item. Until setItems gives a list, getCount is 0 and item lookups throw.
 */
package app.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.widget.R.id as Id
import recycler.base.BaseViewHolder
import recycler.base.ItemFactory

/**
 * An adapter that supports multiple types.
 *
 * The dropdown view can have a different layout for each type.
 * Make sure only one factory is registered for each class.
 *
 * @param T The common type of data to be bound.
 */
class TypedViewHolderAdapter<out T : Any>(
    private val dropdownHolderFactoryMap: Map<Class<*>, ItemFactory<out T>>,
    private val viewHolderFactoryMap: Map<Class<*>, ItemFactory<out T>>
) : BaseAdapter() {

    /**
     * Snapshot of the dropdown factory classes taken at construction. A class's index here is its
     * view type, so every item class needs a dropdown factory, even one that also has a
     * static-view factory.
     */
    private val viewTypes: ArrayList<Class<*>> = ArrayList(dropdownHolderFactoryMap.keys)
    private var items: List<T>? = null

    private fun createViewHolder(parent: ViewGroup, position: Int, forDropdown: Boolean): BaseViewHolder<*> {
        // Lookup is by exact runtime class, so a subclass of a registered model class finds no
        // factory.
        val modelClass = items!![position]::class.java
        // Falls back to the dropdown factory when no view factory is registered for the type
        val factory = if (forDropdown || !viewHolderFactoryMap.containsKey(modelClass)) {
            dropdownHolderFactoryMap[modelClass]
                ?: error("No factory regisetered for type: $modelClass")
        } else {
            viewHolderFactoryMap[modelClass]!!
        }
        val viewHolder = factory.create(parent)
        // Tagging the root lets later calls recover this holder from a recycled convertView.
        viewHolder.itemView.setTag(Id.RECYCLE_TAG, viewHolder)
        return viewHolder
    }

    fun setItems(value: List<@UnsafeVariance T>?) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items?.size ?: 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val data = getItem(position)
        val view = if (convertView == null) {
            createViewHolder(parent, position, true).itemView
        } else {
            convertView
        }
        // The cast assumes any convertView came from this adapter with a holder tag. Binding goes
        // through Any because the factories are stored with wildcard types.
        @Suppress("UNCHECKED_CAST")
        val viewHolder = view.getTag(Id.RECYCLE_TAG) as BaseViewHolder<Any>
        viewHolder.bindItem(data)
        return view
    }

    override fun getItem(position: Int): T =
        items?.get(position) ?: error("No data provided for position $position")

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Linear search: with viewTypes [A, B], an item of class B returns 1, and a class missing from
     * the dropdown map throws.
     */
    override fun getItemViewType(position: Int): Int {
        val modelClass = items!![position]::class.java
        for (i in 0 until viewTypes.size) {
            if (modelClass == viewTypes[i]) {
                return i
            }
        }
        throw IllegalStateException("Factory for data type not registered: $modelClass")
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val data = getItem(position)
        val view = if (convertView == null) {
            createViewHolder(parent, position, false).itemView
        } else {
            convertView
        }
        @Suppress("UNCHECKED_CAST")
        val viewHolder = view.getTag(Id.RECYCLE_TAG) as BaseViewHolder<Any>
        viewHolder.bindItem(data)
        return view
    }

    override fun getViewTypeCount(): Int = viewTypes.size

    class Builder<T : Any> {

        private val dropdownFactories = HashMap<Class<*>, ItemFactory<out T>>()
        private val viewFactories = HashMap<Class<*>, ItemFactory<out T>>()

        /**
         * Adds an [ItemFactory] used for creating and binding views displayed in the dropdown window.
         */
        fun addDropdownFactory(typedViewHolderFactory: ItemFactory<out T>): Builder<T> = apply {
            val modelClass = typedViewHolderFactory.modelClass
            // A second factory for the same model class throws IllegalStateException instead of
            // replacing the first.
            if (dropdownFactories.containsKey(modelClass)) {
                error("Factory already registered for type: $modelClass")
            }
            dropdownFactories[typedViewHolderFactory.modelClass] = typedViewHolderFactory
        }

        /**
         * Adds an [ItemFactory] used for creating and binding views displayed in the static view.
         */
        fun addViewFactory(typedViewHolderFactory: ItemFactory<out T>): Builder<T> = apply {
            val modelClass = typedViewHolderFactory.modelClass
            if (viewFactories.containsKey(modelClass)) {
                error("Factory already registered for type: $modelClass")
            }
            viewFactories[typedViewHolderFactory.modelClass] = typedViewHolderFactory
        }

        fun build(): TypedViewHolderAdapter<T> = TypedViewHolderAdapter(dropdownFactories, viewFactories)
    }
}
