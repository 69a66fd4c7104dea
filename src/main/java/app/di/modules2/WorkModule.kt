/*
 * Gives WorkManager a configuration that creates workers through ModularWorkerFactory, and returns
 * the WorkManager instance, initializing it if needed.
 */
package app.di.modules2

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.worker.ModularWorkerFactory
import dagger.Module
import dagger.Provides

@Module
class WorkModule {
    @Provides
    fun provideWorkConfiguration(daggerWorkerFactory: ModularWorkerFactory): Configuration =
            Configuration.Builder()
                    .setWorkerFactory(daggerWorkerFactory)
                    .build()

    @Provides
    fun provideWorkManager(app: Context, configuration: Configuration): WorkManager = try {
        WorkManager.getInstance(app)
    } catch (ise: IllegalStateException) {
        WorkManager.initialize(app, configuration)
        WorkManager.getInstance(app)
    }
}
