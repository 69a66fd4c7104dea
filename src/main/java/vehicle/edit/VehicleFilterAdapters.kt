/*
 * Holds the adapters behind the vehicle filter fields (type, emission standard, colour,
 * manufacturer, series and model) and the setters that fill them with data. Each adapter is built
 * lazily on first access, so calling a setter is enough to create it. The spinner adapters take
 * two view-holder factories: the first inflates the field binding and the second the dropdown
 * binding. The three text choice adapters show service results as AutocompleteItemViewModel
 * entries built from a single label.
 */
package vehicle.edit

import app.binding2.ItemAutocompleteItemBinding
import app.binding2.ItemEmissionNormBinding
import app.binding2.ItemEmissionNormDropdownBinding
import app.binding2.ItemVehicleColorBinding
import app.binding2.ItemVehicleColorDropdownBinding
import app.binding2.ItemVehicleTypeBinding
import app.binding2.ItemVehicleTypeDropdownBinding
import app.ui.widget.AutocompleteItemViewModel
import app.ui.widget.ChoiceAdapter
import app.ui.widget.ViewBindingSpinnerAdapter
import de.renmeno.mobile.cardatacomponent.apim.VehicleService
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.cardatacomponent.domain.VehicleType

class VehicleFilterAdapters {

  /**
   * The vehicle type field uses VehicleTypeViewHolder, and its dropdown rows use
   * VehicleTypeDetailViewHolder, which shows an icon and a label.
   */
  val vehicleTypeAdapter: ViewBindingSpinnerAdapter<VehicleType> by lazy {
    ViewBindingSpinnerAdapter(
      { inflater, parent ->
        val itemBinding = ItemVehicleTypeBinding.inflate(inflater, parent, false)
        VehicleTypeViewHolder(itemBinding)
      },
      { inflater, parent ->
        val itemBinding = ItemVehicleTypeDropdownBinding.inflate(inflater, parent, false)
        VehicleTypeDetailViewHolder(itemBinding)
      }
    )
  }

  val emissionAdapter: ViewBindingSpinnerAdapter<EmissionStandard> by lazy {
    ViewBindingSpinnerAdapter(
      { inflater, parent ->
        ItemEmissionNormBinding
          .inflate(inflater, parent, false)
          .let { EmissionStandardFieldViewHolder(it) }
      },
      { inflater, parent ->
        ItemEmissionNormDropdownBinding
          .inflate(inflater, parent, false)
          .let { EmissionStandardRowViewHolder(it) }
      }
    )
  }

  /**
   * The colour field shows a ColorChipViewHolder and the dropdown shows ColorItemViewHolder rows,
   * so both display the same tint rules for VehicleColor codes.
   */
  val colorAdapter: ViewBindingSpinnerAdapter<VehicleColor> by lazy {
    ViewBindingSpinnerAdapter(
      { inflater, parent ->
        ItemVehicleColorBinding.inflate(inflater, parent, false)
          .let { ColorChipViewHolder(it) }
      },
      { inflater, parent ->
        ItemVehicleColorDropdownBinding
          .inflate(inflater, parent, false)
          .let { ColorItemViewHolder(it) }
      }
    )
  }

  /**
   * Manufacturer, series and model each get their own ChoiceAdapter instance, though all three are
   * built the same way, so setting one list never changes the others.
   */
  val manufacturerAdapter: ChoiceAdapter by lazy {
    ChoiceAdapter { inflater, parent ->
      ItemAutocompleteItemBinding.inflate(inflater, parent, false)
        .let { HighlightedTextViewHolder(it) }
    }
  }

  val seriesAdapter: ChoiceAdapter by lazy {
    ChoiceAdapter { inflater, parent ->
      ItemAutocompleteItemBinding.inflate(inflater, parent, false)
        .let { HighlightedTextViewHolder(it) }
    }
  }

  val modelAdapter: ChoiceAdapter by lazy {
    ChoiceAdapter { inflater, parent ->
      ItemAutocompleteItemBinding.inflate(inflater, parent, false)
        .let { HighlightedTextViewHolder(it) }
    }
  }

  /**
   * Takes a nullable list and passes it on unchanged; what null means depends on
   * ViewBindingSpinnerAdapter.setItems.
   */
  fun setColors(colors: List<VehicleColor>?) {
    colorAdapter.setItems(colors)
  }

  fun setEmissionStandards(emissionStandards: List<EmissionStandard>) {
    emissionAdapter.setItems(emissionStandards)
  }

  fun setManufacturers(manufacturers: List<VehicleService.Manufacturer>) {
    // Each setter replaces the whole item list rather than adding to it; only the manufacturer's
    // name is kept.
    manufacturerAdapter.items = manufacturers.map { AutocompleteItemViewModel(it.name, 0) }
  }

  fun setModels(models: List<VehicleService.Model>) {
    modelAdapter.items = models.map {
      // The label falls back from modelLabel to additionalInfo to name. For example, a model with
      // a null modelLabel and additionalInfo "Touring" is listed as "Touring".
      AutocompleteItemViewModel(
        it.modelLabel ?: it.additionalInfo ?: it.name,
        0
      )
    }
  }

  fun setSeries(series: List<VehicleService.Serie>) {
    seriesAdapter.items = series.map { AutocompleteItemViewModel(it.name, 0) }
  }

  fun setVehicleTypes(types: List<VehicleType>) {
    vehicleTypeAdapter.setItems(types)
  }
}
