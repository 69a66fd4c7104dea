/*
 * Adapts a list of any single type to a BaseAdapter and builds holders through two caller-supplied
 * lambdas, one for the static view and one for the dropdown. Each holder is stored on its root
 * view under RECYCLE_TAG when created. Later calls that pass a convertView pull the holder back
 * from that tag and rebind it to the current item.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import de.renmeno.mobile.galmenia.R.id as Id

class ViewBindingSpinnerAdapter<DataType>(
    private val createBindingViewHolder: (inflater: LayoutInflater, container: ViewGroup) -> BindingViewHolder<DataType>,
    private val createDropdownBindingViewHolder: (inflater: LayoutInflater, container: ViewGroup) -> BindingViewHolder<DataType>
) : BaseAdapter() {

    private var items: List<DataType>? = null

    private fun createViewHolder(parent: ViewGroup, forDropdown: Boolean): BindingViewHolder<DataType> {
        val inflater = LayoutInflater.from(parent.context)
        // Both lambdas receive the parent as container; what they inflate is up to them.
        val viewHolder = if (forDropdown) createDropdownBindingViewHolder.invoke(inflater, parent) else createBindingViewHolder(inflater, parent)
        viewHolder.itemView.setTag(Id.RECYCLE_TAG, viewHolder)
        return viewHolder
    }

    fun setItems(value: List<DataType>?) {
        this.items = value
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items?.size ?: 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val data = getItem(position)
        val viewHolder = if (convertView == null) {
            createViewHolder(parent, true)
        } else {
            @Suppress("UNCHECKED_CAST")
            convertView.getTag(Id.RECYCLE_TAG) as BindingViewHolder<DataType>
        }
        viewHolder.bind(data)
        return viewHolder.itemView
    }

    /**
     * When DataType is nullable, a null element also throws here, as does any call made before
     * setItems supplies a list.
     */
    override fun getItem(position: Int): DataType =
        items?.get(position) ?: error("No data provided for position $position")

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * getViewTypeCount is not overridden, so BaseAdapter's default of a single view type applies
     * to every position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val data = getItem(position)
        val viewHolder = if (convertView == null) {
            createViewHolder(parent, false)
        } else {
            @Suppress("UNCHECKED_CAST")
            convertView.getTag(Id.RECYCLE_TAG) as BindingViewHolder<DataType>
        }
        viewHolder.bind(data)
        return viewHolder.itemView
    }
}
