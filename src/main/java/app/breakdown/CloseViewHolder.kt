/*
 * Binds a DamageCategory into a header row whose text shows the category's label resource and
 * whose close button calls onClose.
 */
package app.breakdown

import app.binding.LiServiceTypeHeaderBinding
import app.channel2.DamageCategory
import ui.viewbinding.ViewBindingViewHolder

class CloseViewHolder(
    private val binding: LiServiceTypeHeaderBinding,
    private val onClose: () -> Unit
) :
    ViewBindingViewHolder<DamageCategory>(binding.root) {

    override fun bind(data: DamageCategory) {
        binding.serviceTypeHeaderText.text = binding.root.context.getString(data.label)
        // onClose receives no category, so the handler cannot tell which header was closed.
        binding.closeButton.setOnClickListener { onClose() }
    }
}
