/*
 * Shows a manual address form whose country is picked from a searchable bottom-sheet spinner, with
 * field text and the country list supplied by an activity-scoped AddressFormViewModel. On view
 * creation it passes the optional preselected country code to the view model, mirrors the view
 * model's values into the inputs, and routes spinner selection and search back to it. On submit it
 * reads the inputs and the selected country, has the view model build an address and hands it to
 * the nearest AddressConsumer.
 */
package app.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.ManualAddressBinding
import app.ext.hideKeyboardInFragment
import app.ext.lazyUnsafe
import app.ext.optionalArgument
import app.ui.widget.TypedViewHolderAdapter
import country.SupportedCountry
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.coreui.BottomSheetSpinner
import recycler.base.BaseViewHolder
import recycler.base.ItemFactory
import ui.DropdownItemViewHolder
import ui.SpinnerItemViewHolder

class CountrySelectionFragment : BaseBindingDaggerFragment<ManualAddressBinding>() {
  /**
   * Scoped to the host activity, so the form state outlives this fragment's view and is shared
   * with anything else asking that provider for AddressFormViewModel.
   */
  private val viewModel by lazyUnsafe { ViewModelProvider(requireActivity(), vmFactory)[AddressFormViewModel::class.java] }
  private val preselectedCountryCode by optionalArgument<String>(PRESELECTED_COUNTRY_CODE_ARG)

  /**
   * One factory builds dropdown rows and the other builds the spinner's plain view, both for
   * SupportedCountry items.
   */
  private fun createAdapter() = TypedViewHolderAdapter.Builder<SupportedCountry>()
      .addDropdownFactory(CountryItemCreator(SupportedCountry::class.java))
      .addViewFactory(AlternateCountryItemCreator(SupportedCountry::class.java))
      .build()

  private fun setupList() {
    val adapter = createAdapter()
    binding.countrySpinner.adapter = adapter
    binding.countrySpinner.onSearch = { viewModel.setSearchTerm(it) }
    // Resetting the spinner is mapped to an empty search term rather than to a separate view model
    // call.
    binding.countrySpinner.onResetData = { viewModel.setSearchTerm("") }

    viewModel.countrySelection.observe(viewLifecycleOwner, {
      adapter.setItems(it.list)
      // NO_POSITION (-1) means no selection, so only a real index moves the spinner.
      it.selectedIndex.takeIf { it != RecyclerView.NO_POSITION }?.let { index ->
        binding.countrySpinner.selectPosition(index)
      }
      // Called after the new items and selection are set, so the spinner redraws against the
      // updated list.
      binding.countrySpinner.onReloadData.invoke()
    })

    viewModel.selectedCountry.observe(viewLifecycleOwner, {
      binding.countrySpinner.selectedItem = it
    })
  }

  class CountryItemCreator(withType: Class<SupportedCountry>) : ItemFactory<SupportedCountry>(withType) {
    override fun createViewHolder(view: ViewGroup): BaseViewHolder<SupportedCountry> = DropdownItemViewHolder(view)
  }

  class AlternateCountryItemCreator(withType: Class<SupportedCountry>) : ItemFactory<SupportedCountry>(withType) {
    override fun createViewHolder(view: ViewGroup): BaseViewHolder<SupportedCountry> = SpinnerItemViewHolder(view)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    // _binding must be assigned before binding.root is read, since binding depends on it.
    _binding = ManualAddressBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onPause() {
    // Runs before super.onPause while the view still exists; requireView throws when there is no
    // view.
    hideKeyboardInFragment(requireView())
    super.onPause()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The code is null when the argument was not supplied.
    viewModel.setCountryCode(preselectedCountryCode)
    // The non-null assertion throws if canProceed ever emits null.
    viewModel.canProceed.observe(viewLifecycleOwner) { binding.continueButton.isEnabled = it!! }
    viewModel.numberText.observe(viewLifecycleOwner) { binding.numberInput.setText(it) }
    viewModel.streetText.observe(viewLifecycleOwner) { binding.streetInput.setText(it) }
    viewModel.cityText.observe(viewLifecycleOwner) { binding.placeInput.setText(it) }
    viewModel.zipText.observe(viewLifecycleOwner) { binding.zipInput.setText(it) }
    viewModel.selectedCountry.observe(viewLifecycleOwner) { binding.countrySpinner.selectedItem = it }
    binding.countrySpinner.spinnerListener = object : BottomSheetSpinner.SpinnerListener {
      override fun onItemSelected(item: Int) {
        viewModel.selectCountryByIndex(item)
      }
    }
    binding.continueButton.setOnClickListener { onSubmitClick(it) }

    setupList()
  }

  private fun onSubmitClick(view: View) {
    // The address is handed to the parent fragment if it consumes addresses, else to the hosting activity.
    val callback: AddressConsumer? = parentFragment as? AddressConsumer ?: activity as? AddressConsumer
    // The cast expects the spinner to hold a SupportedCountry, and nothing is sent when neither
    // parent nor activity is an AddressConsumer.
    callback?.accept(viewModel.buildAddress(
        binding.placeInput.text?.toString(),
        binding.zipInput.text?.toString(),
        binding.streetInput.text?.toString(),
        binding.numberInput.text?.toString(),
        binding.countrySpinner.selectedItem as SupportedCountry
    ))
  }

  companion object {
    /**
     * Argument key read by optionalArgument for the preselected country code.
     */
    const val PRESELECTED_COUNTRY_CODE_ARG = "PRESELECTED_COUNTRY_CODE_ARG"
  }
}
