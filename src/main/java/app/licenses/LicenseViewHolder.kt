/*
 * Binds one license header row: a separator, the name as main text, and a click listener that
 * passes the bound item to onSelect. Rebinding replaces the listener, so a recycled row reports
 * its current item.
 */
package app.licenses

import app.ui.binding4.LiGenericBody1WrapperBinding
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import ui.viewbinding.ViewBindingViewHolder

internal class LicenseViewHolder(
    private val binding: LiGenericBody1WrapperBinding,
    private val onSelect: (LicenseHeaderData) -> Unit
) : ViewBindingViewHolder<LicenseHeaderData>(binding.root) {

    override fun bind(data: LicenseHeaderData) {
        binding.layout.apply {
            hasSeparator = true
            mainText = data.name
            clickListener = {
                onSelect(data)
            }
        }
    }
}
