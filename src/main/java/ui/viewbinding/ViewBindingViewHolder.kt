/*
 * Base holder for ViewBindingAdapter; its bind does nothing, and overrides must call super because
 * of CallSuper.
 */
package ui.viewbinding

import android.view.View

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import util.ListItem

abstract class ViewBindingViewHolder<DataType : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @CallSuper
    open fun bind(data: DataType) {
        // no-op
    }
}
