/*
 * A singleton that forwards every Analytics call, plus track, to one PiwikAnalytics instance,
 * which is created when the object is first used.
 */
package app.tracking

import android.app.Activity
import android.content.pm.PackageManager
import analytics.piwik.PiwikAnalytics

object AnalyticsFacade : Analytics {

    private val delegate = PiwikAnalytics()

    @Throws(PackageManager.NameNotFoundException::class)
    override fun initialize(initializer: ConfigProvider) {
        delegate.initialize(initializer)
    }

    override fun setEnabled(enabled: Boolean): Boolean {
        return delegate.setEnabled(enabled)
    }

    /**
     * The interface's default arguments apply here, so setScreen(activity) passes null for both
     * name and title.
     */
    override fun setScreen(activity: Activity, screenName: String?, title: String?) {
        delegate.setScreen(activity, screenName, title)
    }

    fun track(tracking: TrackerEvents.() -> Unit) {
        delegate.track(tracking)
    }

}
