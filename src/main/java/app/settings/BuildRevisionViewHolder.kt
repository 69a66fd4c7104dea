/*
 * Binds a build-revision list row: title and subtitle come from the item's title and value, and
 * the icon comes from drawableRes through setImageResourceOrGone. A click anywhere on the row
 * passes the bound item to the onClicked callback.
 */
package app.settings

import android.view.View
import app.binding.MoreSettingsBinding
import app.ui.widget.setImageResourceOrGone
import models.BuildRevisionVM as BuildRevisionItem
import ui.viewbinding.ViewBindingViewHolder

class BuildRevisionViewHolder(
    private val binding: MoreSettingsBinding,
    private val onClicked: (BuildRevisionItem) -> Unit,
) : ViewBindingViewHolder<BuildRevisionItem>(binding.root) {


    private fun onItemClicked(
        data: BuildRevisionItem,
        v: View,
    ) {
        onClicked.invoke(data)
    }

    override fun bind(data: BuildRevisionItem) {
        with(binding) {
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            root.setOnClickListener { view: View ->
                onItemClicked(data, view)
            }
            title.setText(data.title)
            subtitle.setText(data.value)
            icon.setImageResourceOrGone(data.drawableRes)
        }
    }
}
