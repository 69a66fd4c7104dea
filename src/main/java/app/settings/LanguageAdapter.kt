/*
 * Supplies the Language values to a spinner as two kinds of views: a collapsed view that shows the
 * chosen language using ui_language_spinner_layout, and dropdown rows using ui_text_item_dropdown.
 * Both paths look up the Language for a position through getItem, reuse convertView when one is
 * given, and set the language's string resource as the text.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.settings2.Language
import app.ui.widget.setTextResource
import de.renmeno.mobile.galmenia.R

/**
 * Adapter for language selection (@see [SettingsFragment].)
 */
internal class LanguageAdapter(
    ctx: Context
) : BaseAdapter() {
    /**
     * Positions index this array directly, so the order of Language.values() is the order shown,
     * and getItemId simply returns the position.
     */
    private val items = Language.values()
    private val inflater = LayoutInflater.from(ctx)

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return bindDropDownView(position, convertView, parent)
    }

    private fun bindDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)
        val itemDropdownView =
            convertView
                ?: inflater.inflate(R.layout.ui_text_item_dropdown, parent, false)

        val title: TextView =
            itemDropdownView.findViewById(R.id.text_content)
        title.setTextResource(item.stringRes)

        val icon =
            itemDropdownView.findViewById<View>(R.id.uiFlag)
        // The flag view may be missing from the inflated layout, hence the safe call; when it is
        // found, it is always hidden in dropdown rows.
        icon?.visibility = View.GONE
        return itemDropdownView
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return bindSelectedView(position, convertView, parent)
    }

    private fun bindSelectedView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = getItem(position)
        val itemSelectedView: View =
            convertView
                ?: inflater.inflate(R.layout.ui_language_spinner_layout, parent, false)

        val title: TextView =
            itemSelectedView.findViewById(R.id.selected_language)
        title.setTextResource(item.stringRes)
        return itemSelectedView
    }

    override fun getItem(position: Int): Language = items[position]

    override fun getCount(): Int = items.size

    override fun getItemId(position: Int) = position.toLong()
}
