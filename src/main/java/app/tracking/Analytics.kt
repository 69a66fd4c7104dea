/*
 * Declares the tracking operations the app uses: setup from a ConfigProvider, turning tracking on
 * or off, and recording the current screen.
 */
package app.tracking

import android.app.Activity
import android.content.pm.PackageManager

interface Analytics {

    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(initializer: ConfigProvider)

    fun setEnabled(enabled: Boolean): Boolean

    fun setScreen(activity: Activity, screenName: String? = null, title: String? = null)

}
