/*
 * Binds a SupportedCountry into a dropdown row by setting its localized name as the text and its
 * flag bitmap as the image.
 */
package ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import country.SupportedCountry
import de.renmeno.mobile.galmenia.R
import recycler.base.BaseViewHolder

class DropdownItemViewHolder(parent: ViewGroup) :
    BaseViewHolder<SupportedCountry>(R.layout.ui_text_item_dropdown, parent) {
    override fun bindItem(dataItem: SupportedCountry) {
        itemView.apply {
            findViewById<TextView>(R.id.text_content).text = dataItem.localizedName()
            // Unlike the spinner row below, this layout also shows the country flag.
            findViewById<ImageView>(R.id.uiFlag).setImageBitmap(dataItem.flag)
        }
    }
}
