package vehicle.edit

import app.binding2.ItemEmissionNormDropdownBinding
import app.ui.widget.BindingViewHolder
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard

/**
 * A {@link BindingViewHolder} for an emission norm. Its {@link EmissionStandardRowViewHolder#bind(data)}
 * method binds an instance of {@link EmissionStandard} to the corresponding row of
 * emission norm dropdown.
 *
 * @param binding Layout binding which provides access to emission norm dropdown row views.
 */
internal class EmissionStandardRowViewHolder(
        private val binding: ItemEmissionNormDropdownBinding
) : BindingViewHolder<EmissionStandard>(binding.root) {

    override fun bind(data: EmissionStandard) {
        // Rows show only the standard's text; binding a reused row replaces the text of its
        // previous standard.
        binding.emissionNormText.setText(data.text)
    }
}
