package flag

import java.util.Locale

/**
 * The id of a country's flag asset (countryinfo/flags/<id>.png): its ISO 3166 alpha-2 code in
 * lower case, e.g. "DE" gives "de".
 */
fun String.toFlagId(): String = lowercase(Locale.ROOT)
