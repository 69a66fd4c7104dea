/*
 * A generic ListAdapter whose view holders come from a factory lambda that receives the inflater,
 * parent and view type. Each bind passes the current item to the holder's bind. Items are diffed
 * with ViewBindingDiffCallback unless another callback is supplied.
 */
package ui.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import util.ListItem

open class ViewBindingAdapter<DataType : ListItem>(
    viewBindingDiffCallback: ViewBindingDiffCallback<DataType> = ViewBindingDiffCallback(),
    private val createBindingViewHolder: (LayoutInflater, ViewGroup, viewType: Int) -> ViewBindingViewHolder<DataType>
) : ListAdapter<DataType, ViewBindingViewHolder<DataType>>(viewBindingDiffCallback) {

    override fun onBindViewHolder(holder: ViewBindingViewHolder<DataType>, position: Int) {
        // The !! throws NullPointerException if the list holds null at this position.
        holder.bind(currentList[position]!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<DataType> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return createBindingViewHolder(layoutInflater, parent, viewType)
    }
}
