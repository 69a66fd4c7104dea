/*
 * Turns a country code into that country's name, in the language of the default locale.
 */
package de.renmeno.mobile.galmenia.ui.messages

import java.util.Locale

class CountryNameResolver {

    fun getCountryName(countryCode: String): String = Locale("", countryCode).displayCountry
}
