/*
 * Feeds the Salutation values, in declaration order, to a spinner. The closed view shows the label
 * as plain text, while drop-down rows show radio buttons. setSelectedItem stores which position is
 * checked, and getDropDownView reads it when rows are bound.
 */
package app.personaldetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.R.id as ViewIds

class SalutationAdapter(ctx: Context) : BaseAdapter() {
  private val items = Salutation.values()
  private val inflater = LayoutInflater.from(ctx)
  /**
   * Starts at 0, the None entry, until setSelectedItem is called.
   */
  private var selectedPosition = 0

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = inflateTextItem(position, convertView, parent, R.layout.ui_text_item_spinner)
  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = inflateRadioItem(position, convertView, parent, R.layout.ui_radio_text_item_dropdown)
  override fun getItemId(position: Int) = position.toLong()
  override fun getItem(position: Int): Salutation = items[position]
  override fun getCount(): Int = items.count()

  fun setSelectedItem(item: Salutation) {
    // Every enum value is in items, so the index is never -1.
    selectedPosition = items.indexOf(item)
  }

  private fun inflateTextItem(position: Int, convertView: View?, parent: ViewGroup?, layoutId: Int): View {
    val item = getItem(position)
    // A recycled convertView is reused as is, so only its text is reset.
    val view = convertView ?: inflater.inflate(layoutId, parent, false)
    view.findViewById<TextView>(ViewIds.text_content).setText(item.labelRes)
    return view
  }

  // Drop-down rows show a radio button that is checked for the selected salutation.
  private fun inflateRadioItem(position: Int, convertView: View?, parent: ViewGroup?, layoutId: Int): View {
    val item = getItem(position)
    val view = convertView ?: inflater.inflate(layoutId, parent, false)
    with(view.findViewById<RadioButton>(ViewIds.radio_text_content)) {
      setText(item.labelRes)
      // Set on every bind, so a recycled row that was checked is cleared when its position
      // differs.
      isChecked = position == selectedPosition
    }
    return view
  }
}
