/*
 * Binds one settings row from an OtherSettingVM: title and subtitle come from the option's
 * resources, and the icon is shown with iconRes only when showIcon is set, otherwise it is removed
 * from the layout. Clicking the row reports the option, not the whole view model, to onClicked.
 */
package app.settings

import android.view.View
import app.binding.MoreSettingsBinding
import app.settings2.OtherSettingOption
import app.settings2.OtherSettingVM
import ui.viewbinding.ViewBindingViewHolder

class OtherSettingsViewHolder(
    private val binding: MoreSettingsBinding,
    private val onClicked: (OtherSettingOption) -> Unit,
) : ViewBindingViewHolder<OtherSettingVM>(binding.root) {


    private fun onItemClicked(
        data: OtherSettingVM,
        v: View,
    ) {
        onClicked.invoke(data.option)
    }

    override fun bind(data: OtherSettingVM) {
        with(binding) {
            root.setOnClickListener { view: View ->
                onItemClicked(data, view)
            }
            title.setText(data.option.titleRes)
            subtitle.setText(data.option.subtitleRes)
            if (data.option.showIcon) {
                icon.visibility = View.VISIBLE
                icon.setImageResource(data.option.iconRes)
            } else {
                icon.visibility = View.GONE
            }
        }
    }
}
