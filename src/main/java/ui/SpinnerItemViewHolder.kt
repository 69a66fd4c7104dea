/*
 * Binds a SupportedCountry into a spinner row by writing only its localized name into the row's
 * text view, with no flag image.
 */
package ui

import android.view.ViewGroup
import android.widget.TextView
import country.SupportedCountry
import de.renmeno.mobile.galmenia.R
import recycler.base.BaseViewHolder

class SpinnerItemViewHolder(parent: ViewGroup) :
    BaseViewHolder<SupportedCountry>(R.layout.ui_text_item_spinner, parent) {
    override fun bindItem(dataItem: SupportedCountry) {
        itemView.apply {
            findViewById<TextView>(R.id.text_content).text = dataItem.localizedName()
        }
    }
}
