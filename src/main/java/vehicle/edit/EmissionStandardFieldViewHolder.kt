package vehicle.edit

import app.binding2.ItemEmissionNormBinding
import app.ui.widget.BindingViewHolder
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard

/**
 * A {@link BindingViewHolder} for a selected emission norm.
 *
 * @param binding Layout binding which provides access to emission norm dropdown layout views.
 */
internal class EmissionStandardFieldViewHolder(
        private val binding: ItemEmissionNormBinding
) : BindingViewHolder<EmissionStandard>(binding.root) {

    override fun bind(data: EmissionStandard) {
        // Binding again replaces any text the input holds with the standard's text.
        binding.emissionNormInput.setText(data.text)
    }
}
