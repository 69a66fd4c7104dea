package de.renmeno.mobile.galmenia

import androidx.work.WorkManager
import app.config.CoreSettings
import de.renmeno.mobile.core.CoreApiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class ProcessStartTest {

    /**
     * The manifest's start as Android runs it: AppProvider builds the core graph, then
     * GalmeniaApp builds the app graph, takes its fields from it and runs its own start.
     */
    @Test
    fun processStartBuildsBothGraphsAndSchedulesDailyCleanup() {
        val app = RuntimeEnvironment.getApplication() as GalmeniaApp
        val core = CoreApiProvider.getInstance()

        assertTrue(core is AppProvider)
        assertSame(core, app.coreApi)
        assertEquals("galmenia.zip", CoreSettings.SYNCED_DB_ZIP)
        assertTrue(app.galmeniaUserfeedbackManager.updated)

        val cleanup = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork("de.renmeno.mobile.galmenia.business.DeleteAllMessagesWorker")
            .get(5, TimeUnit.SECONDS)
        // periodic: enqueued or already running, never finished
        assertFalse(cleanup.single().state.isFinished)
    }
}
