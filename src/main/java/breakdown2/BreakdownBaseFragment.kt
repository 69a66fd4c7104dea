/*
 * Gives breakdown fragments a shared way to fill a BreakdownItemBinding row with an icon, a
 * radio-button title and a click action. bindItem resolves the title from a literal string or a
 * string resource and delegates to bindRadioItem. bindRadioItem wires the same onClick to both the
 * radio button and its parent row.
 */
package breakdown2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.BreakdownItemBinding
import app.channel2.TitleContent
import de.renmeno.base.BaseFragment

abstract class BreakdownBaseFragment : BaseFragment() {

    private fun bindRadioItem(
        binding: BreakdownItemBinding,
        title: String?,
        drawableResId: Int,
        onClick: () -> Unit,
    ) {
        val image: Drawable? = ContextCompat.getDrawable(requireContext(), drawableResId)

        binding.itemImage.setImageDrawable(image)
        binding.radioButton.text = title
        binding.radioButton.setOnClickListener { onRadioClick(onClick, it) }

        // The row gets a listener only when the parent is a View; otherwise only the radio button
        // responds to taps.
        val parent = (binding.radioButton.parent as? View)
        parent?.setOnClickListener { onRowClick(onClick, it) }
    }

    /**
     * The view argument is ignored here and in onRowClick, so tapping the radio button or the row
     * runs the same onClick.
     */
    private fun onRadioClick(onClick: () -> Unit, view: View) {
        onClick()
    }

    private fun onRowClick(onClick: () -> Unit, view: View) {
        onClick()
    }

    fun bindItem(
        binding: BreakdownItemBinding,
        type: TitleContent,
        onClick: () -> Unit,
    ) {
        when (type) {
            is TitleContent.StringTitle -> {
                bindRadioItem(binding, type.title, type.drawableResId, onClick)
            }
            is TitleContent.ResourceTitle -> {
                // getString needs the fragment to be attached to a context, so resource titles can
                // only be bound while it is attached.
                bindRadioItem(
                    binding,
                    getString(type.titleResId),
                    type.drawableResId,
                    onClick
                )
            }
        }
    }
}
