/*
 * Builds view holders for CategoryItem rows, handing each one the fragment's topicsManager and its
 * openCategory as the tap callback.
 */
package de.renmeno.mobile.firstaidcomponent.topics

import android.view.ViewGroup
import de.renmeno.utils.recyclerview.TypedViewHolder
import de.renmeno.utils.recyclerview.TypedViewHolderFactory

class CategoryHolderFactory(
    c: Class<CategoryItem>,
    private val fragment: TopicsListFragment
) : TypedViewHolderFactory<CategoryItem>(c) {
    /**
     * Called when the list needs a holder, so topicsManager must be injected by then.
     */
    override fun build(parent: ViewGroup): TypedViewHolder<CategoryItem> {
        return CategoryViewHolder(
            fragment.topicsManager,
            parent,
            onOpenCategory = fragment::openCategory
        )

    }
}
