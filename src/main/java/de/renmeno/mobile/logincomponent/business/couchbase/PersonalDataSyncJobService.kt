package de.renmeno.mobile.logincomponent.business.couchbase

import android.app.job.JobParameters
import android.app.job.JobService

import javax.inject.Inject

import dagger.android.AndroidInjection

class PersonalDataSyncJobService : JobService() {

    @Inject
    internal lateinit var personalDataReplicator: PersonalDataSyncManager

    /**
     * onStartJob reads the lateinit field, so it must be assigned before onCreate returns.
     */
    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    /**
     * False marks the job as finished once this returns.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        personalDataReplicator.syncPersonalDataIfNeeded()
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        personalDataReplicator.stopPersonalDataSync()
        return false
    }

    companion object {

    }
}
