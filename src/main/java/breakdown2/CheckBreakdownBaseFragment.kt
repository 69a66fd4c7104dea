/*
 * Fills a ServiceSelectionBinding card with an icon, a title, an optional subtitle and a click
 * action. bindItem picks the text source from the TitleContent subtype and passes plain strings on
 * to bindCheckItem. bindCheckItem then sets the text, the visibility and the root view's click
 * handler.
 */
package breakdown2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ServiceSelectionBinding
import app.channel2.TitleContent
import de.renmeno.base.BaseFragment

abstract class CheckBreakdownBaseFragment : BaseFragment() {

    private fun bindCheckItem(
        binding: ServiceSelectionBinding,
        title: String?,
        body: String?,
        drawableResId: Int,
        onClick: () -> Unit,
    ) {
        // A null title or body hides its view with GONE, so the card collapses instead of leaving
        // an empty gap.
        val hasTitle = title != null
        val hasBody = body != null

        val image: Drawable? = ContextCompat.getDrawable(requireContext(), drawableResId)

        binding.itemBreakdownImage.setImageDrawable(image)

        binding.itemBreakdownTitle.text = title
        binding.itemBreakdownTitle.visibility = if (hasTitle) View.VISIBLE else View.GONE
        binding.itemBreakdownSubtitle.visibility = if (hasBody) View.VISIBLE else View.GONE
        // Subtitle text is only written when present, so a hidden subtitle keeps any earlier text
        // if the binding is reused.
        if (body != null) {
            binding.itemBreakdownSubtitle.text = body
        }
        // Only the root view is made clickable, and the handler ignores the view and just runs
        // onClick.
        binding.itemBreakdownRoot.setOnClickListener { onCheckClick(onClick, it) }
    }

    private fun onCheckClick(onClick: () -> Unit, view: View) {
        onClick()
    }

    fun bindItem(
        binding: ServiceSelectionBinding,
        type: TitleContent,
        onClick: () -> Unit,
    ) {
        when (type) {
            is TitleContent.StringTitle -> {
                bindCheckItem(
                    binding,
                    type.title,
                    type.subTitle,
                    type.drawableResId,
                    onClick
                )
            }
            is TitleContent.ResourceTitle -> {
                bindCheckItem(
                    binding,
                    getString(type.titleResId),
                    type.subTitleResId?.let(::getString),
                    type.drawableResId,
                    onClick
                )
            }
        }
    }


}
