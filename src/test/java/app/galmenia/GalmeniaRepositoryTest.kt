/*
 * Runs GalmeniaRepository against a local backend that the field starts and the @After method
 * shuts down; @Before builds the repository from the Retrofit builder of the app started on it.
 * Each check's blockingGet gives null when it passes and the failure's exception otherwise.
 */
package app.galmenia

import backend.LocalBackend
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.startAppOnIt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class GalmeniaRepositoryTest {

    private val backend = LocalBackend().start()
    private lateinit var repository: GalmeniaRepository

    @Before
    fun startOnLocalBackend() {
        repository = GalmeniaRepository(backend.startAppOnIt().apimRetrofitBuilder)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The system-status check goes to the chosen environment's host, with the APIM key. */
    @Test
    fun systemStatusCheckIsAnsweredByTheBackend() {
        assertEquals(backend.baseUrl(), CoreApiProvider.getInstance().configManager.getConfig().apimUrl)

        assertTrue(repository.checkHermesEnabled().blockingGet(5, TimeUnit.SECONDS) == null)
        // Waits up to one second for the recorded request; the !! fails the test if none arrived.
        val request = backend.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/apil/api/galmenia/systemstatus", request.path)
        assertEquals(CoreApiProvider.getInstance().credentialsProvider.apimPassword(), request.getHeader("Ocp-Apim-Subscription-Key"))

        // With the first status flag false the system-status check reports a service failure; the
        // other test sets the second flag false to fail the callback check.
        backend.setSystemStatus(false, true)
        assertTrue(repository.checkHermesEnabled().blockingGet(5, TimeUnit.SECONDS) is ServiceFailureException)
    }

    /** The optional callback check only fails for the service's own answer, not for the network. */
    @Test
    fun callbackCheckFailsOnlyWhenTheServiceSaysSo() {
        backend.setSystemStatus(true, false)
        assertTrue(repository.checkHermesSupport().blockingGet(5, TimeUnit.SECONDS) is ServiceFailureException)

        // With the backend down, the callback check passes over the network error, while the
        // system-status check reports it.
        backend.shutdown()
        assertTrue(repository.checkHermesSupport().blockingGet(5, TimeUnit.SECONDS) == null)
        assertTrue(repository.checkHermesEnabled().blockingGet(5, TimeUnit.SECONDS) is NetworkFailureException)
    }
}
