/*
 * Holds a list of supported countries and the index of the chosen one.
 */
package app.address.form

import country.SupportedCountry

data class CountriesSelection(
  val list: List<SupportedCountry>,
  val selectedIndex: Int,
)
