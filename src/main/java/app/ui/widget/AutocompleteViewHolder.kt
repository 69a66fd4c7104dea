/*
 * RecyclerView holder base for autocomplete rows; bind does nothing unless overridden.
 */
package app.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AutocompleteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: AutocompleteItemViewModel) = Unit
}
