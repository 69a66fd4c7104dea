/*
 * Returns a new list sorted by each country's localized name; the input list is left unchanged.
 */
package countryinfo

import country.SupportedCountry

import java.util.Locale

internal class CountrySorter(private val locale: Locale) {

    fun sortByLocale(countryData: List<SupportedCountry>): List<SupportedCountry> =
        countryData.sortedWith(CountryNameComparator(locale))

}
