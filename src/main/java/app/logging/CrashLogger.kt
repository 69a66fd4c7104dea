/*
 * Reports throwables to Firebase Crashlytics through the CrashLogger contract. On each log call,
 * FirebaseCrashLogger gets a Crashlytics instance from its provider. It then looks up an
 * interpreter registered for the throwable's exact class, writes the interpreter's map as string
 * custom keys, and records the exception. Interpreters live in a per-instance map, and the
 * Couchbase one is registered at construction.
 */
package app.logging

import com.couchbase.lite.CouchbaseLiteException
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.reflect.KClass

interface CrashLogger {

    class FirebaseCrashLogger(
        private val firebaseProvider: () -> FirebaseCrashlytics,
    ) : CrashLogger {

        /**
         * Keyed by exact runtime class, so a subclass of a registered type finds no interpreter.
         */
        private val interpreters =
            mutableMapOf<KClass<out Throwable>, ((Throwable) -> Map<String, Any>)>()

        init {
            registerInterpreter(
                CouchbaseLiteException::class,
                CrashReporter.CouchbaseErrorMapper
            )
        }

        override fun log(e: Throwable) {
            // An IllegalStateException from the provider, a key write or the recording drops this
            // report silently.
            try {
                val crashlytics = firebaseProvider()
                // Keys are set before recording so they go out with this report.
                addCustomKeys(crashlytics, e)
                crashlytics.recordException(e)
            } catch (e: IllegalStateException) {
                // failures while reporting are ignored
            }
        }

        private fun addCustomKeys(crashlytics: FirebaseCrashlytics, e: Throwable) {
            val interpreter = interpreters[e.javaClass.kotlin]
            if (interpreter != null) {
                // Each value is stored as its toString form, so a Code of 12 becomes "12".
                interpreter.invoke(e)
                    .iterator().forEach { entry ->
                        crashlytics.setCustomKey(entry.key, entry.value.toString())
                    }
            }
        }

        internal fun registerInterpreter(klass: KClass<out Throwable>,
                                         interpreter: (Throwable) -> Map<String, Any>) {
            // Registering the same class again replaces its earlier interpreter.
            interpreters[klass] = interpreter
        }
    }

    fun log(e: Throwable)
}
