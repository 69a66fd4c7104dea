/*
 * Renders summary cards through a ListAdapter. Each bind fills the header and four text lines and
 * wires the edit button to the card's step. The Diff object decides between moving a card and
 * redrawing it.
 */
package summary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryItemBinding
import app.ui.widget.setVisibleOrGone

/** The summary cards; a card's edit button hands its step to [onEdit]. */
class SummaryAdapter(
    private val onEdit: (SummaryType) -> Unit
) : ListAdapter<SummaryItemData, SummaryAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: SummaryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            label.text = item.header
            firstText.show(item.firstEntry)
            secondText.show(item.secondEntry)
            thirdText.show(item.thirdEntry)
            fourthText.show(item.fourthEntry)
            // The listener captures this bind's item, so a recycled holder edits the step of the
            // card it now shows.
            editButton.setOnClickListener { onEdit(item.originalType) }
        }
    }

    /**
     * Hides the line when the text is null or empty. A blank but non-empty string stays visible.
     */
    private fun TextView.show(entry: String?) {
        text = entry
        setVisibleOrGone(!entry.isNullOrEmpty())
    }

    private object Diff : DiffUtil.ItemCallback<SummaryItemData>() {
        /**
         * Identity is the step alone, so a changed card for the same step is redrawn in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: SummaryItemData, newItem: SummaryItemData) = oldItem.originalType == newItem.originalType
        /**
         * Data class equality compares every field, including the step.
         */
        override fun areContentsTheSame(oldItem: SummaryItemData, newItem: SummaryItemData) = oldItem == newItem
    }
}
