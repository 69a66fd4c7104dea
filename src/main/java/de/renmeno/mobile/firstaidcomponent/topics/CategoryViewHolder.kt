/*
 * Binds one category row: title, subtitle and icon, and reports the category id on tap.
 */
package de.renmeno.mobile.firstaidcomponent.topics

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager
import de.renmeno.utils.recyclerview.TypedViewHolder

class CategoryViewHolder(
    private val topicsManager: TopicsManager,
    parent: ViewGroup,
    private val onOpenCategory: (String) -> Unit
) : TypedViewHolder<CategoryItem>(LayoutInflater.from(parent.context).inflate(R.layout.li_category_item, parent, false)) {

    override fun bind(item: CategoryItem) {
        itemView.findViewById<TextView>(R.id.category_title).text = item.title
        itemView.findViewById<TextView>(R.id.category_subtitle).text = item.subtitle
        // Decodes the icon blob on each bind; a null name or a failed decode sets a null bitmap,
        // clearing the recycled row's old image.
        itemView.findViewById<ImageView>(R.id.category_icon).setImageBitmap(item.icon?.let { topicsManager.getIconBitmap(it) })
        // Rows without an id ignore taps.
        itemView.setOnClickListener { item.id?.let(onOpenCategory) }
    }
}
