/*
 * Shows a mixed settings list in which each ListItem is either an OtherSettingVM or a
 * BuildRevisionItem. getItemViewType maps the item at a position to a view-type number, and the
 * holder factory turns that number back into the matching holder, wired to one of the two click
 * callbacks. Both holders inflate the same MoreSettingsBinding layout.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MoreSettingsBinding
import app.settings2.OtherSettingOption
import app.settings2.OtherSettingVM
import util.ListItem
import models.BuildRevisionVM as BuildRevisionItem
import ui.viewbinding.ViewBindingAdapter
import ui.viewbinding.ViewBindingViewHolder

class SettingsAdapter(
    private val onOtherSettingsClicked: (OtherSettingOption) -> Unit,
    private val onBuildRevisionClicked: (BuildRevisionItem) -> Unit,
) : ViewBindingAdapter<ListItem>(
    createBindingViewHolder = { layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int ->
        when (viewType) {
            // These literals must equal the companion constants, 0 for other settings and 1 for
            // build revision; a mismatch would hand an item to the wrong holder.
            0 -> {
                val binding =
                    MoreSettingsBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                    )
                OtherSettingsViewHolder(binding, onOtherSettingsClicked)
            }

            // Revision.
            1 -> {
                val binding =
                    MoreSettingsBinding.inflate(
                        layoutInflater,
                        parent,
                        false,
                    )
                BuildRevisionViewHolder(binding, onBuildRevisionClicked)
            }

            else -> {
                error("Unsupported type!")
            }
        } as ViewBindingViewHolder<ListItem>
    }
) {

    override fun getItemViewType(position: Int): Int {
        // For example, an OtherSettingVM at position 3 yields 0, so the factory builds an
        // OtherSettingsViewHolder; any other item type throws IllegalStateException.
        return when (currentList[position]) {
            is OtherSettingVM -> {
                VIEW_TYPE_OTHER_SETTING
            }
            is BuildRevisionItem -> {
                VIEW_TYPE_BUILD_REVISION
            }
            else -> {
                error("Unsupported type!")
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_BUILD_REVISION = 0x1
        private const val VIEW_TYPE_OTHER_SETTING  = 0x0
    }
}
