/*
 * Looks up translated strings from a list of localizations keyed by locale string.
 */
package app.couchbase

import de.renmeno.mobile.core.db.CouchbaseLocalization
import java.util.Locale

abstract class LocalizedStrings {
  /** Returns a list of CouchbaseLocalizations. */
  abstract val localizations: List<CouchbaseLocalization>

  fun getLocales() = localizations.map { localization ->
    localization.locale to localization.translations.map { it.key to it.value }.toMap()
  }.toMap()

  /**
   * Tries the full default locale such as de_DE, then its language such as de, then the first
   * localization; falls back to default when the key is absent.
   */
  fun string(key: String, default: String? = null): String? = (getLocales()[Locale.getDefault().toString()]
      ?: getLocales()[Locale.getDefault().language]
      ?: getLocales().entries.firstOrNull()?.value.orEmpty())[key]
      ?: default
}
