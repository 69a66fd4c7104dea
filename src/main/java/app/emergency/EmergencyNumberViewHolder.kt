/*
 * Binds one row: shows the type's label, icon and number, and dials through the helper on tap.
 */
package app.emergency

import app.binding.EmergencyNumberBinding
import ui.viewbinding.ViewBindingViewHolder

class EmergencyNumberViewHolder(
    private val binding: EmergencyNumberBinding,
    private val itemClickHandler: EmergencyNumbersHelper
) : ViewBindingViewHolder<EmergencyNumberVM>(binding.root) {

    override fun bind(data: EmergencyNumberVM) {
        // Each bind replaces the previous listener, so a recycled row dials its current type.
        binding.root.setOnClickListener {
            itemClickHandler.callNumber(data.type)
        }
        binding.labelView.text = binding.root.context.getString(data.type.labelResId)
        binding.numberView.text = data.number
        binding.icon.setImageResource(data.type.iconResId)
    }
}
