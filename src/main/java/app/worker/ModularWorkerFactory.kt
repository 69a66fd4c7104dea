package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Worker factory that delegates to the [ChildWorkerFactory] registered for the requested worker class,
 * matched by its full or simple class name.
 */
class ModularWorkerFactory(
    private val workerProviders: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {

        // Matches the fully qualified or simple name; if two classes share a simple name, the
        // first key in map iteration order wins.
        val mappedKey = workerProviders.keys.find { workerClass ->
            workerClass.name == workerClassName || workerClass.simpleName == workerClassName
        }

        if (mappedKey != null) {
            val factoryProvider = workerProviders[mappedKey]!!
            return factoryProvider.get().create(appContext, workerParameters)
        } else {
            // Throws rather than returning null, so WorkManager's default reflective construction
            // is not used for unknown names.
            throw IllegalStateException("Missing minding for $workerClassName")
        }
    }
}
