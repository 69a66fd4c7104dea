/*
 * Holds the manual-address form state. The sorted country list, the search term and the country
 * code combine into countrySelection. Each of the four text fields passes through a length and
 * forbidden-character rule to produce hasInvalidFields, and canProceed joins that with
 * selectedCountry. Views write the MutableLiveData fields and call the setters. As
 * MediatorLiveData, the combined values only follow their sources while they have active
 * observers.
 */
package app.address.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.ext.asLiveDataSource
import countryinfo.CountryInfoRepository
import country.SupportedCountry
import validation.CompositeRule
import validation.ForbiddenCharsRule
import validation.LengthRangeRule
import validation.Rule

class AddressFormViewModel(
    supportedCountriesManager: CountryInfoRepository
) : ViewModel() {
    private val countryCode = MutableLiveData<String>()
    private val searchTerm = MutableLiveData<String>()
    /**
     * Each emission is sorted before it reaches LiveData, so every reader of countries sees the
     * name order.
     */
    private val countries = supportedCountriesManager.getSupportedCountryList()
        .toFlowable()
        .map { CountryListSorter.sortCountries(it) }
        .asLiveDataSource()
        .toLiveData()
    val selectedCountry = MutableLiveData<SupportedCountry>()
    val countrySelection: LiveData<CountriesSelection>
    val zipText = MutableLiveData<String>()
    /**
     * Each field has its own rule instance because checkInput leaves validation state on the rule
     * and reads it straight back.
     */
    private val zipValidator: Rule =
        CompositeRule(
            LengthRangeRule(0, 255, ""),
            ForbiddenCharsRule("")
        )
    val cityText = MutableLiveData<String>()
    private val cityValidator: Rule =
        CompositeRule(
            LengthRangeRule(0, 255, ""),
            ForbiddenCharsRule("")
        )
    val streetText = MutableLiveData<String>()
    private val streetValidator: Rule =
        CompositeRule(
            LengthRangeRule(0, 255, ""),
            ForbiddenCharsRule("")
        )
    val numberText = MutableLiveData<String>()
    private val numberValidator: Rule =
        CompositeRule(
            LengthRangeRule(0, 255, ""),
            ForbiddenCharsRule("")
        )

    val hasInvalidFields: LiveData<Boolean>

    val canProceed: LiveData<Boolean>

    init {
        countrySelection = MediatorLiveData<CountriesSelection>().apply {
            addSource(countries) { updateCountrySelection(this) }
            addSource(countryCode) { updateCountrySelection(this) }
            addSource(searchTerm) { updateCountrySelection(this) }
        }
        hasInvalidFields = MediatorLiveData<Boolean>().apply {
            addSource(zipText) { setValue(computeHasInvalidFields()) }
            addSource(cityText) { setValue(computeHasInvalidFields()) }
            addSource(streetText) { setValue(computeHasInvalidFields()) }
            addSource(numberText) { setValue(computeHasInvalidFields()) }
            // Seeds a value at construction, so canProceed can read hasInvalidFields.value before
            // any text is typed.
            setValue(computeHasInvalidFields())
        }
        canProceed = MediatorLiveData<Boolean>().apply {
            // Both sources compute the same condition. For example, a country picked while a field
            // is invalid gives false; once the fields turn valid, this source emits true.
            addSource(hasInvalidFields) { hasInvalidFields -> setValue(!hasInvalidFields && selectedCountry.value != null) }
            // A still-null hasInvalidFields counts as not ready, because the check is for an
            // explicit false.
            addSource(selectedCountry) { selectedCountry -> setValue(selectedCountry != null && hasInvalidFields.value == false) }
        }
    }

    // Every field is validated, so each rule's state reflects its current text.
    private fun computeHasInvalidFields(): Boolean {
        // A field with no text yet is validated as an empty string.
        val zipValid = zipValidator.checkInput(zipText.value ?: "")
        val cityValid = cityValidator.checkInput(cityText.value ?: "")
        val streetValid = streetValidator.checkInput(streetText.value ?: "")
        val numberValid = numberValidator.checkInput(numberText.value ?: "")
        return !zipValid || !cityValid || !streetValid || !numberValid
    }

    // Preselects the chosen country, otherwise the given country code, falling back to "de".
    private fun updateCountrySelection(target: MediatorLiveData<CountriesSelection>) {
        // Does nothing until the country list has loaded. The search term filters by localized
        // name, ignoring case; with no term, the full list is used.
        countries.value?.let {
            (searchTerm.value?.let { term ->
                it.filter { c -> c.localizedName().contains(term, true) }
            } ?: it)
            .apply {
                // A chosen country takes precedence over the country code; when both are null, the
                // selection is left unchanged.
                val countryCode = selectedCountry.value?.iso2 ?: this@AddressFormViewModel.countryCode.value ?: return
                // This is the index within the filtered list, matched on iso2 without regard to
                // case.
                val selectedCountry = indexOfFirst { it.iso2.equals(countryCode, true) }
                target.setValue(
                    CountriesSelection(
                        this,
                        selectedCountry.takeUnless { it == -1 } ?: indexOfFirst { it.iso2.equals("de", true) }
                    )
                )
            }
        }
    }

    fun selectCountryByIndex(countryIndex: Int) {
        // The index refers to the current, possibly filtered, list, so it must lie within that
        // list; with no selection yet, the value becomes null.
        selectedCountry.setValue(countrySelection.value?.list?.get(countryIndex))
    }

    fun setCountryCode(countryCode: String?) {
        // Null falls back to "de", so after this call countryCode always holds a value.
        this.countryCode.setValue(countryCode ?: "de")
    }

    fun setSearchTerm(term: String) {
        searchTerm.setValue(term)
    }

    fun buildAddress(city: String?, zip: String?, street: String?, number: String?, country: SupportedCountry): ManualAddressEntry {
        return ManualAddressEntry(city, zip,street, number, country)
    }

    private object CountryListSorter {
        /**
         * Returns a new list ordered by the natural order of localizedName; the input list is left
         * as it was.
         */
        internal fun sortCountries(list: List<SupportedCountry>): List<SupportedCountry> = list.sortedWith(CountryNameComparator())

        private class CountryNameComparator : Comparator<SupportedCountry> {
            override fun compare(o1: SupportedCountry, o2: SupportedCountry): Int =
                compareValues(o1.localizedName(), o2.localizedName())
        }
    }
}
