package app.galmenia

import app.config.ConfigPreferenceStore
import backend.LocalBackend
import backend.LocalEnvironment
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.galmenia.AppProvider
import de.renmeno.mobile.core.config.EndpointsConfig
import de.renmeno.mobile.galmenia.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class GalmeniaRepositoryTest {

    private val backend = LocalBackend().start()
    private lateinit var repository: GalmeniaRepository

    @Before
    fun startOnLocalBackend() {
        // the setting: an environment chosen and stored through ConfigPreferenceStore
        val moshi = Moshi.Builder().build()
        val environment = moshi.adapter(EndpointsConfig::class.java).fromJson(LocalEnvironment.endpointJson(backend))
        ConfigPreferenceStore(RuntimeEnvironment.getApplication(), moshi).saveConfig(environment)
        // the next process start reads it
        val core: CoreApiProvider = Robolectric.setupContentProvider(AppProvider::class.java)
        core.clearPreference("release")
        repository = GalmeniaRepository(core.apimRetrofitBuilder)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The system-status check goes to the chosen environment's host, with the APIM key. */
    @Test
    fun systemStatusCheckIsAnsweredByTheBackend() {
        assertEquals(backend.baseUrl(), CoreApiProvider.getInstance().configManager.getConfig().apimUrl)

        assertTrue(repository.checkHermesEnabled().blockingGet(5, TimeUnit.SECONDS) == null)
        val request = backend.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/apil/api/galmenia/systemstatus", request.path)
        assertEquals(CoreApiProvider.getInstance().credentialsProvider.apimPassword(), request.getHeader("Ocp-Apim-Subscription-Key"))

        backend.setSystemStatus(false, true)
        assertTrue(repository.checkHermesEnabled().blockingGet(5, TimeUnit.SECONDS) is ServiceFailureException)
    }

    /** The optional callback check only fails for the service's own answer, not for the network. */
    @Test
    fun callbackCheckFailsOnlyWhenTheServiceSaysSo() {
        backend.setSystemStatus(true, false)
        assertTrue(repository.checkHermesSupport().blockingGet(5, TimeUnit.SECONDS) is ServiceFailureException)

        backend.shutdown()
        assertTrue(repository.checkHermesSupport().blockingGet(5, TimeUnit.SECONDS) == null)
        assertTrue(repository.checkHermesEnabled().blockingGet(5, TimeUnit.SECONDS) is NetworkFailureException)
    }
}
