package countryinfo

import android.content.Context

/**
 * Loads the country info JSON string from the application asset `countryinfo/country_info.json`.
 */
internal class AssetCountryInfoProvider(private val context: Context) : () -> String {
    override fun invoke(): String {
        // Reads the whole asset on every call; use closes the reader even when reading throws.
        return context.assets.open("countryinfo/country_info.json").bufferedReader().use {
            it.readText()
        }
    }
}
