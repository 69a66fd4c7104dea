package vehicle.edit

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.binding2.ItemAutocompleteItemBinding
import app.ui.widget.AutocompleteItemViewModel
import app.ui.widget.AutocompleteViewHolder
import de.renmeno.mobile.galmenia.R.color as ColorRes

/**
 * A [AutocompleteViewHolder] for an auto complete item, whose text is colored with the on-surface color up to the highlight end index.
 *
 * @param binding view binding
 */
internal class HighlightedTextViewHolder(
        private val binding: ItemAutocompleteItemBinding
) : AutocompleteViewHolder(binding.root) {

    override fun bind(data: AutocompleteItemViewModel) {
        // A span is set only for a positive end index; zero or less shows the plain text. The end
        // index must not exceed the text length, or setSpan throws.
        val text = if (data.getHighlightEndIndex() > 0) {
            val spannable = Spannable.Factory.getInstance().newSpannable(data.getText())
            // Colors characters 0 up to, but not including, the end index. For example, "Audi A4"
            // with index 4 colors "Audi".
            spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(binding.root.context, ColorRes.color_on_surface)),
                    0,
                    data.getHighlightEndIndex(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable
        } else {
            data.getText()
        }
        binding.text.text = text
    }
}
