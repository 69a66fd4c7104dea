/*
 * Generic RecyclerView holder base whose bind is a no-op until a subclass overrides it.
 */
package app.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<in DataType>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: DataType) = Unit
}
