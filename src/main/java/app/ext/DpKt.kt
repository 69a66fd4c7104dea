package app.ext

import android.content.res.Resources

/** Converts density-independent pixels to pixels for the system display. */
val Double.dp: Double
    get() = this * Resources.getSystem().displayMetrics.density
