/*
 * Maps each salutation to its label resource, a string key and a numeric code, with None as the
 * empty choice.
 */
package app.personaldetails

import de.renmeno.mobile.galmenia.R

enum class Salutation(val labelRes: Int, val key: String, val adacSalutationCode: Int) {
  None(R.string.galmenia_personal_details_list_item_salutation_no_selection, "", 0),
  Miss(R.string.galmenia_personal_details_list_item_salutation_female, "Frau", 2),
  Mister(R.string.galmenia_personal_details_list_item_salutation_male, "Herr", 1)
}
