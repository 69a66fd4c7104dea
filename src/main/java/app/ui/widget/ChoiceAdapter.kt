/*
 * Keeps two lists: items, the full set, and shown, what the list displays. Setting items shows all
 * of them. The filter builds prefix matches from items and hands them to publishResults, which
 * swaps them into shown and notifies the list.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import de.renmeno.mobile.galmenia.R.id as Id

/**
 * Adapter of an autocomplete field: typing shows the [items] whose text starts with what was typed,
 * highlighted up to there; a picked item puts its text into the field. The holders come from
 * [createViewHolder] and are kept in their item view's tag for reuse.
 */
class ChoiceAdapter(
    private val createViewHolder: (inflater: LayoutInflater, parent: ViewGroup) -> AutocompleteViewHolder
) : BaseAdapter(), Filterable {

    /**
     * Only shown feeds getCount, getItem and getView; it is replaced as a whole, never changed in
     * place.
     */
    private var shown: List<AutocompleteItemViewModel> = emptyList()

    var items: List<AutocompleteItemViewModel> = emptyList()
        set(value) {
            // Resets shown to the full list, dropping any earlier filter result until the next
            // filter pass.
            field = value
            shown = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): AutocompleteItemViewModel = shown[position]

    /**
     * Ids are positions in shown, so they change whenever the filter result does.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A convert view whose tag holds no holder is not reused; a new holder is made and stored
        // on its own item view.
        val holder = convertView?.getTag(Id.RECYCLE_TAG) as? AutocompleteViewHolder
            ?: createViewHolder(LayoutInflater.from(parent.context), parent).also { it.itemView.setTag(Id.RECYCLE_TAG, it) }
        holder.bind(getItem(position))
        return holder.itemView
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val typed = constraint?.toString().orEmpty()
            // Null input acts as empty and matches every item; items with null text match only
            // empty input. Typing "ber" over "Berlin" yields AutocompleteItemViewModel("Berlin",
            // 3).
            val matches = items.filter { it.getText().orEmpty().startsWith(typed, ignoreCase = true) }
                .map { AutocompleteItemViewModel(it.getText(), typed.length) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as? List<AutocompleteItemViewModel> ?: emptyList()
            // An empty result invalidates the list rather than reporting a change.
            if (results.count > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? AutocompleteItem)?.getText().orEmpty()
    }
}
