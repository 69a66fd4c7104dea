/*
 * Supplies country phone prefixes to a list widget, holding a full list and a filtered view of it.
 * The closed view shows the flag as a compound drawable next to the dialing code. Dropdown rows
 * show the flag, code and localized name. filter swaps the visible list and notifies observers,
 * and every position-based method reads that same list.
 */
package app.personaldetails

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.TelExtensionBinding
import app.binding.TelExtensionDropdownBinding
import app.ext.DimenUtils
import country.SupportedCountry
import de.renmeno.mobile.galmenia.R

class FlagExtArrayAdapter(
    ctx: Context,
    prefixes: List<SupportedCountry>
) : BaseAdapter() {

    /**
     * getCount, getItem and both bind methods index this list, so any reassignment must be
     * followed by notifyDataSetChanged, as filter does.
     */
    private var filtered: List<SupportedCountry>

    private val allPrefixes: List<SupportedCountry> = prefixes

    private val inflater = LayoutInflater.from(ctx)

    init {
        filtered = allPrefixes
    }

    private class ItemFlagTelExtensionViewHolder(
        val binding: TelExtensionBinding
    )

    private class ItemFlagTelExtensionDropdownViewHolder(
        val binding: TelExtensionDropdownBinding
    )

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        val item = filtered[position]

        val cellViewHolder: ItemFlagTelExtensionViewHolder
        /**
         * The holder is stored in the root view's tag so a recycled convertView skips inflation.
         * The cast assumes convertView was produced by this same method.
         */
        if (convertView == null) {
            cellViewHolder =
                ItemFlagTelExtensionViewHolder(TelExtensionBinding.inflate(inflater, parent, false))
            cellViewHolder.binding.root.tag = cellViewHolder
        } else {
            cellViewHolder = convertView.tag as ItemFlagTelExtensionViewHolder
        }
        val binding = cellViewHolder.binding
        val prefix = binding.telPrefix

        val d = BitmapDrawable(parent.context.resources, item.flag)
        val res = d.intrinsicWidth
        /**
         * Scales the flag to a fixed width while keeping its aspect ratio. For example, with
         * intrinsic size 48×32 and dpToPx returning 72, the bounds become 72 wide and 32*72/48 =
         * 48 high, using integer division.
         */
        val scaledSize = DimenUtils.dpToPx(parent.context, 24)
        val left = 0
        val top = 0
        d.setBounds(left, top, scaledSize, d.intrinsicHeight * scaledSize / res
        )
        prefix.text = item.phoneCountryCode
        /**
         * setCompoundDrawables uses the bounds set above rather than the intrinsic size.
         */
        prefix.setCompoundDrawables(d, null, null, null)
        return binding.root
    }

    private fun bindDropdownView(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        val item = filtered[position]

        val cellViewHolder: ItemFlagTelExtensionDropdownViewHolder
        // The same tag-based reuse as bindView, but with the dropdown binding. Mixing views
        // between the two methods would fail the cast.
        if (convertView == null) {
            cellViewHolder = ItemFlagTelExtensionDropdownViewHolder(
                TelExtensionDropdownBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            cellViewHolder.binding.root.tag = cellViewHolder
        } else {
            cellViewHolder = convertView.tag as ItemFlagTelExtensionDropdownViewHolder
        }
        val binding = cellViewHolder.binding
        val flag = binding.flagIcon
        val prefix = binding.prefix
        val label = binding.countryName

        flag.setImageBitmap(item.flag)
        prefix.text = item.phoneCountryCode
        label.text = item.localizedName()

        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent, R.layout.item_flag_telextension)
    }

    /**
     * A blank term restores the full list. Otherwise the term keeps only entries whose localized
     * name contains it, ignoring case.
     */
    fun filter(term: String) {
        filtered =
            if (term.isNullOrBlank() || term.isEmpty()) allPrefixes
            else allPrefixes.filter {
                it.localizedName().contains(term, ignoreCase = true)
            }

        notifyDataSetChanged()
    }

    override fun getCount() = filtered.size

    override fun getItem(position: Int): SupportedCountry {
        return filtered[position]
    }

    /**
     * Ids are plain positions, so the same id can refer to a different country after filtering.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return bindDropdownView(
            position,
            convertView,
            parent,
            R.layout.item_flag_telextension_dropdown
        )
    }
}
