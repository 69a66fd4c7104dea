/*
 * Runs a vehicle data refresh as a scheduled Android job. createJobInfo builds the JobInfo that a
 * caller hands to the scheduler. When the job fires, onCreate injects the VehicleSyncManager
 * before onStartJob calls refresh on it.
 */
package de.renmeno.mobile.cardatacomponent.business.usecases

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import app.factories.VehicleSyncManager
import dagger.android.AndroidInjection

class GarageSyncJobService : JobService() {

    /**
     * Assigned by AndroidInjection in onCreate, so reading it any earlier throws an
     * uninitialized-property exception.
     */
    lateinit var syncUseCase: VehicleSyncManager

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        syncUseCase.refresh()
        // False reports the job finished once refresh returns, so nothing keeps it alive for
        // asynchronous work started by refresh.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    companion object {
        fun createJobInfo(ctx: Context): JobInfo = JobInfo.Builder(
            763634,
            ComponentName(ctx, GarageSyncJobService::class.java)
        )
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setMinimumLatency(10_000)
            .setBackoffCriteria(10_000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
            .build()
    }

}
