/*
 * Orders SupportedCountry values by their name in a given locale, comparing them with a
 * locale-aware Collator.
 */
package countryinfo

import country.SupportedCountry

import java.text.Collator
import java.util.Locale

internal class CountryNameComparator(
    private val localeCollator: Collator,
    private val locale: Locale
) : Comparator<SupportedCountry> {

    /**
     * These settings change the passed Collator itself. SECONDARY strength ignores case but keeps
     * accents distinct, and canonical decomposition makes composed and decomposed forms of a
     * letter compare equal.
     */
    init {
        localeCollator.strength = Collator.SECONDARY
        localeCollator.decomposition = Collator.CANONICAL_DECOMPOSITION
    }

    constructor(locale: Locale) : this(Collator.getInstance(locale), locale)

    override fun compare(left: SupportedCountry, right: SupportedCountry): Int =
        localeCollator.compare(left.localizedName(locale), right.localizedName(locale))
}
