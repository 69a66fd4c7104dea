/*
 * Lazily builds one FirebaseCrashLogger on the shared Crashlytics provider, caches it under a
 * fixed key and forwards each throwable to it.
 */
package app.logging

import com.couchbase.lite.CouchbaseLiteException

object CrashReporter {

    private val reporters = mutableMapOf<String, CrashLogger>()
    private val key = "instance"

    object CouchbaseErrorMapper : (Throwable) -> Map<String, Any> {

        /**
         * The cast holds because this mapper is registered only for CouchbaseLiteException. Domain
         * and Code are added last, so they overwrite same-named entries from info.
         */
        override fun invoke(error: Throwable): Map<String, Any> =
            (error as CouchbaseLiteException).info.orEmpty() +
                    ("Domain" to error.domain) + ("Code" to error.code)
    }

    @JvmStatic
    fun report(e: Throwable) {
        try {
            var reporter = reporters[key]
            // The first report creates the logger, and later reports reuse the cached one.
            if (reporter == null) {
                reporter = CrashLogger.FirebaseCrashLogger(FirebaseCrashlyticsProvider.shared)
                reporters[key] = reporter
            }
            reporter.log(e)
        } catch (e: IllegalStateException) {
            // failures while reporting are ignored
        }
    }
}
