/*
 * Runs the personal-data sync as a JobScheduler job. Dagger injects a PersonalDataSyncManager when
 * the service is created. Starting the job triggers the sync and stopping it cancels the sync.
 * createJobInfo builds the scheduling constraints the caller submits.
 */
package de.renmeno.mobile.logincomponent.business.couchbase

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context

import javax.inject.Inject

import dagger.android.AndroidInjection

class PersonalDataSyncJobService : JobService() {

    @Inject
    internal lateinit var personalDataReplicator: PersonalDataSyncManager

    override fun onCreate() {
        super.onCreate()
        // Injection runs in onCreate, before the framework delivers onStartJob or onStopJob, so
        // the lateinit field is set by the time either uses it.
        AndroidInjection.inject(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        personalDataReplicator.syncPersonalDataIfNeeded()
        // Returning false tells JobScheduler the job is finished once this call returns. Any sync
        // work that continues afterwards is not tracked by the job.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        personalDataReplicator.stopPersonalDataSync()
        // Returning false asks JobScheduler not to reschedule the job after it is stopped.
        return false
    }

    companion object {
        /**
         * A fixed job id means scheduling this again replaces a pending job with the same id. The
         * job waits at least 10 s, needs any network, and retries with exponential backoff
         * starting at 10 s.
         */
        fun createJobInfo(ctx: Context): JobInfo = JobInfo.Builder(
            763635,
            ComponentName(ctx, PersonalDataSyncJobService::class.java)
        )
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setMinimumLatency(10_000)
            .setBackoffCriteria(10_000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
            .build()
    }
}
