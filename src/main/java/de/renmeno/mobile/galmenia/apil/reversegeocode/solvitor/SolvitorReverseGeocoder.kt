/*
 * Reverse-geocodes a coordinate into address results through a lazily created remote endpoint,
 * then maps them against the supported-country list. The request language is the device language
 * if it is English or German, and English otherwise. The endpoint is built on first use from the
 * injected factory and service map. An HTTP 404 becomes an empty result list. Any other error
 * passes through unchanged.
 */
package de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor

import app.apim.ServiceFactory
import core.services.ServiceFactory as ServiceConfig
import countryinfo.CountryInfoRepository
import geo.coord.GeoCoordinate
import app.geocode.GeocodeResult
import app.geocode.ReverseGeocoder
import io.reactivex.Single
import app.solvitor.LocationMapper
import retrofit2.HttpException
import java.util.Locale

class SolvitorReverseGeocoder(
    private val apimRetrofitBuilder: ServiceFactory,
    private val supportedCountriesManager: CountryInfoRepository,
    private val mapper: LocationMapper,
    private val serviceMap: Map<Class<*>, ServiceConfig>
) : ReverseGeocoder {

    override val name: String
        get() = providerName

    private val providerName = "PTV"
    /**
     * Built on the first geocode call and then reused, so the factory and service map are read
     * only once.
     */
    private val endpoint: SolvitorEndpoint by lazy {
        apimRetrofitBuilder.createService(SolvitorEndpoint::class.java, serviceMap)
    }

    override fun geocode(location: GeoCoordinate): Single<List<GeocodeResult>> {
        var languageCode = Locale.getDefault().language
        // Any other device language falls back to English; for example "fr" becomes "EN", while
        // "de" becomes "DE".
        if (languageCode !in supportedLanguages) {
            languageCode = defaultLanguageCode
        }
        // Longitude comes before latitude in the request coordinates. At most maxResults locations
        // are asked for.
        return endpoint.reverseGeocode(ReverseGeocodeRequest(Coordinates(
            location.originLongitude,
            location.originLatitude
        ), languageCode.uppercase(), SolvitorReverseGeocoder.maxResults))
            .map { it.response.results }
            .onErrorResumeNext(::fallbackOn404)
            .flatMap { locations ->
                supportedCountriesManager.getSupportedCountryList()
                .map { supportedCountries ->
                    mapper.mapLocations(supportedCountries, locations)
                }
            }
    }

    /**
     * Turns a 404 into an empty list so that "nothing found" is not an error; every other failure
     * is re-emitted.
     */
    private fun fallbackOn404(error: Throwable): Single<List<Location>> =
        when (error) {
            is HttpException -> when (error.code()) {
                404 -> Single.just(emptyList<Location>())
                else -> Single.error(error)
            }
            else -> Single.error(error)
        }

    private companion object {
        /**
         * Holds the two-letter lowercase codes "en" and "de", which are compared with
         * Locale.language.
         */
        val supportedLanguages = listOf(Locale.ENGLISH.language, Locale.GERMAN.language)
        val defaultLanguageCode =  Locale.ENGLISH.language.uppercase()
        val maxResults = 10L
    }
}
