package countryinfo

import com.squareup.moshi.Moshi
import de.renmeno.mobile.galmenia.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(AppTestRunner::class)
class CountryInfoRepositoryTest {

    private val repository = CountryInfoRepository(RuntimeEnvironment.getApplication(), Moshi.Builder().build())

    /** The bundled list, mapped to SupportedCountry and sorted by the names of the asked locale. */
    @Test
    fun bundledCountriesAreMappedAndSortedByLocalizedName() {
        val german = repository.getSupportedCountryList(Locale.GERMAN).blockingGet()

        val austria = german.single { it.iso2 == "AT" }
        assertEquals("+43", austria.phoneCountryCode)
        assertEquals("A", austria.adacInternalCode)
        assertEquals("Austria", austria.countryNameEn)
        // Collation puts Ö with O, not after Z
        val names = german.map { it.localizedName(Locale.GERMAN) }
        assertEquals(listOf("Niederlande", "Österreich", "Polen"), names.subList(names.indexOf("Niederlande"), names.indexOf("Niederlande") + 3))
        assertEquals(names.sortedWith(java.text.Collator.getInstance(Locale.GERMAN)), names)

        val english = repository.getSupportedCountryList(Locale.ENGLISH).blockingGet()
        assertEquals("Austria", english.first().localizedName(Locale.ENGLISH))
        assertEquals(german.size, english.size)
        // any other language shows the German names
        assertEquals("Österreich", austria.localizedName(Locale.FRENCH))
    }

    /** A flag is read from the bundled assets; a country without one gives an empty result. */
    @Test
    fun flagIsLoadedForKnownCountryAndEmptyOtherwise() {
        val flag = repository.getCountryFlag("DE").blockingGet()
        assertTrue(flag.isPresent)
        assertEquals(30, flag.get().width)

        assertFalse(repository.getCountryFlag("XX").blockingGet().isPresent)
        assertFalse(repository.getCountryFlag(null).blockingGet().isPresent)
    }
}
