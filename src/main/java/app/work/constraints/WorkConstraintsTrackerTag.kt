/*
 * Exposes a logging tag that WorkManager's Logger prefixes once at initialisation.
 */
package app.work.constraints

import androidx.work.Logger

private val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

val tag: String
    get() = TAG
