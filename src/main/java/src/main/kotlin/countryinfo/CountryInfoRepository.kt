package countryinfo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.country.CountryListProvider
import app.ext.Logger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import country.SupportedCountry

import de.renmeno.mobile.core.countryinfo.data.model.CountriesJson
import de.renmeno.mobile.core.countryinfo.data.model.CountryInfoJson

import flag.toFlagId

import io.reactivex.Single

import java.util.Locale
import java.util.Optional

/**
 * An Android-specific country provider implementation that loads the JSON string from an
 * application asset named `country_info.json`.
 *
 * Use [app.country.CountryListProvider.getSupportedCountryList] as a convenient way to retrieve an already mapped list
 * of country info items for which data is currently available.
 *
 */
class CountryInfoRepository internal constructor(
    private val context: Context,
    moshi: Moshi,
    private val countryInfoJsonProvider: () -> String
) : CountryListProvider {

    /**
     * This constructor reads the bundled asset; the internal one accepts any JSON string source
     * instead.
     */
    @Suppress("UNUSED")
    constructor(context: Context, moshi: Moshi) : this(
        context,
        moshi,
        AssetCountryInfoProvider(context)
    )

    /**
     * The adapter is built once per repository and reused for every load.
     */
    private val countriesAdapter: JsonAdapter<CountriesJson> = moshi.adapter(CountriesJson::class.java)

    /**
     * Retrieve the countries for which data is available, sorted by their names in the given locale.
     */
    override fun getSupportedCountryList(locale: Locale): Single<List<SupportedCountry>> {
        // A new sorter per call, so each call sorts by its own locale.
        val sorter = CountrySorter(locale)
        return Single.fromCallable { loadCountries() }
            .map(CountryInfoMapper::toCountries)
            .map(sorter::sortByLocale)
    }

    /**
     * Add the country id to the retrieval of the flag asset and provide a [Bitmap] or an empty [Optional] as result.
     */
    override fun getCountryFlag(iso2: String?): Single<Optional<Bitmap>> {
        // A null iso2 returns before any asset is opened.
        val id = iso2?.toFlagId() ?: return Single.just(Optional.empty())
        return Single.fromCallable { loadFlag(id) }
            .doOnError { Logger.logError(this, "Failed to load flag for id= $id") }
            .onErrorReturn { Optional.empty() }
    }

    /**
     * Throws when the JSON is the literal null or has no countries; malformed JSON makes Moshi
     * throw instead.
     */
    private fun loadCountries(): List<CountryInfoJson> {
        return countriesAdapter
            .fromJson(countryInfoJsonProvider())
            ?.countries
            ?: error("Invalid asset= countryinfo/country_info.json")
    }

    /**
     * The $ in the path template becomes id; for example, id "de" gives countryinfo/flags/de.png.
     */
    private fun loadFlag(id: String): Optional<Bitmap> =
        context.assets.open("countryinfo/flags/$.png".replace("$", id)).use { Optional.of(BitmapFactory.decodeStream(it)) }

    companion object
}
