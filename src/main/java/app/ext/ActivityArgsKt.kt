package app.ext

import android.app.Activity
import kotlin.properties.ReadOnlyProperty

/** Property delegate that reads an optional String extra; null when it is not set. */
fun Activity.activityStringArgument(key: String): ReadOnlyProperty<Activity, String?> =
    ReadOnlyProperty { _, _ -> intent.extras?.getString(key) }
