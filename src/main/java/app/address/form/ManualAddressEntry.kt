/*
 * Holds a typed-in address in which only the country is required.
 */
package app.address.form

import country.SupportedCountry

data class ManualAddressEntry(
    val city: String?,
    val zip: String?,
    val street: String?,
    val number: String?,
    val country: SupportedCountry
)
