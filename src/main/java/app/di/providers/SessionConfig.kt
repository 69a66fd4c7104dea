package app.di.providers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one set of activity lifecycle callbacks registered with the Application: it hands every
 * event on to the listeners added here, in the order they were added.
 */
class SessionConfig : Application.ActivityLifecycleCallbacks {

    private val listeners = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()

    fun addListener(listener: Application.ActivityLifecycleCallbacks) {
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }

    override fun onActivityStarted(activity: Activity) = listeners.forEach { it.onActivityStarted(activity) }

    override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }

    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }

    override fun onActivityStopped(activity: Activity) = listeners.forEach { it.onActivityStopped(activity) }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }

    override fun onActivityDestroyed(activity: Activity) = listeners.forEach { it.onActivityDestroyed(activity) }
}
