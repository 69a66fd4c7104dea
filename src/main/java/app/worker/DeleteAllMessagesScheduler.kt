/*
 * A callable that, when invoked, schedules DeleteAllMessagesWorker as periodic WorkManager work.
 * The secondary constructor sets the period to once a day. Because the work is unique and uses
 * KEEP, repeated calls leave an already scheduled request in place instead of adding another.
 */
package app.worker

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import de.renmeno.mobile.galmenia.business.DeleteAllMessagesWorker
import java.util.concurrent.TimeUnit

class DeleteAllMessagesScheduler(
    private val workManager: WorkManager,
    private val repeatInterval: Long,
    private val timeUnit: TimeUnit
) :
    () -> Unit {

    constructor(workManager: WorkManager) : this(workManager, 1, defaultUnit)

    companion object {
        private val defaultUnit = TimeUnit.DAYS
    }

    override fun invoke() {

        // WorkManager raises any interval shorter than its 15-minute minimum up to that minimum.
        val workRequest =
            PeriodicWorkRequest.Builder(DeleteAllMessagesWorker::class.java, repeatInterval, timeUnit)
                .build()

        workManager.enqueueUniquePeriodicWork(
            "de.renmeno.mobile.galmenia.business.DeleteAllMessagesWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
