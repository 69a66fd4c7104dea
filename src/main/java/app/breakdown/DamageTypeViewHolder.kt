/*
 * Binds a DamageCategory into a row showing its label resource; tapping anywhere on the row passes
 * that same category to onClick.
 */
package app.breakdown

import app.binding.LiServiceTypeBinding
import app.channel2.DamageCategory
import ui.viewbinding.ViewBindingViewHolder

class DamageTypeViewHolder(
    private val binding: LiServiceTypeBinding,
    private val onClick: (DamageCategory) -> Unit
) : ViewBindingViewHolder<DamageCategory>(binding.root) {

    override fun bind(data: DamageCategory) {
        binding.serviceTypeName.text = itemView.resources.getString(data.label)
        // Each bind replaces the listener, so a recycled row reports the category it was last
        // bound to.
        binding.root.setOnClickListener {
            onClick(data)
        }
    }
}
