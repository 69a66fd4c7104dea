/*
 * Converts parsed country JSON entries one-to-one into SupportedCountry values, keeping input
 * order; the tomLandKz field becomes adacInternalCode and an empty input gives an empty list.
 */
package countryinfo

import country.SupportedCountry

import de.renmeno.mobile.core.countryinfo.data.model.CountryInfoJson

internal object CountryInfoMapper {

    fun toCountries(rawJsonData: List<CountryInfoJson>): List<SupportedCountry> = rawJsonData.map {
        SupportedCountry(
            adacInternalCode = it.tomLandKz,
            iso2 = it.iso2,
            phoneCountryCode = it.countryCode,
            countryNameEn = it.countryNameEn,
            countryNameDe = it.countryNameDe
        )
    }
}
