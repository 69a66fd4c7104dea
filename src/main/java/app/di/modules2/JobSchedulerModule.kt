/*
 * Looks up the system JobScheduler through ContextCompat, and the cast throws if the lookup
 * returns null.
 */
package app.di.modules2

import android.app.job.JobScheduler
import android.content.Context
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides

@Module
class JobSchedulerModule {
    @Provides
    fun provideJobScheduler(context: Context): JobScheduler = ContextCompat.getSystemService(context, JobScheduler::class.java) as JobScheduler
}
