/*
 * Supplies the Crashlytics singleton on demand, fetching it anew on each invocation, through one
 * shared provider instance.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseCrashlyticsProvider : () -> FirebaseCrashlytics {
    override fun invoke() = FirebaseCrashlytics.getInstance()

    companion object {
        val shared = FirebaseCrashlyticsProvider()
    }
}
