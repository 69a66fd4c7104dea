/*
 * Renders one checklist entry from its ChecklistViewModel: a step number, title, optional bullet
 * list, optional text and optional call box. Each optional section is hidden when its data is
 * null.
 */
package checklist

import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import app.binding.ChecklistItemBinding
import app.ext.DimenUtils
import app.ext.setVisible
import de.renmeno.mobile.galmenia.R
import ui.viewbinding.ViewBindingViewHolder

class ChecklistItemViewHolder(
    private val binding: ChecklistItemBinding,
    private val onTapToCall: (number: String?) -> Unit
) : ViewBindingViewHolder<ChecklistViewModel>(binding.root) {

    override fun bind(model: ChecklistViewModel) {
        val item = model.item

        // Only the first item gets extra top padding
        binding.root.setPadding(
            binding.root.paddingLeft,
            if (model.index == 0) DimenUtils.dpToPx(binding.root.context, 32) else 0,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )

        // The index is zero-based, so index 0 shows as "1".
        binding.uiChecklistItemNumber.text = (model.index + 1).toString()
        // The divider is hidden only on the last row.
        binding.uiChecklistItemDivider.setVisible(!model.isLast)
        binding.uiChecklistItemTitle.text = item.title

        // Views are recycled, so old bullet views are cleared before new ones are added; without
        // this, bullets would pile up across binds.
        binding.uiChecklistItemBulletLayout.removeAllViews()
        binding.uiChecklistItemBulletLayout.setVisible(item.bullet != null)
        if (item.bullet != null) {
            item.bullet?.bullets?.forEach { bullet ->
                binding.uiChecklistItemBulletLayout.addView((LayoutInflater.from(binding.root.context).inflate(R.layout.bullet_text, null) as TextView).apply {
                    // Each bullet is placed into a string resource and parsed as HTML, so any
                    // markup in that resource is rendered.
                    text = Html.fromHtml(binding.root.context.getString(R.string.checklist_item_bullet, bullet))
                })
            }
        }

        binding.uiChecklistItemText.setVisible(item.text != null)
        if (item.text != null) binding.uiChecklistItemText.text = item.text

        binding.uiChecklistCallView.setVisible(item.call != null)
        if (item.call != null) {
            binding.uiChecklistCallTitle.text = item.call.title
            binding.uiChecklistCallNumber.text = item.call.number
            // Tapping anywhere in the call box hands its number to the callback supplied through
            // the adapter.
            binding.uiChecklistCallView.setOnClickListener { onTapToCall(item.call.number) }
        }
    }

}
