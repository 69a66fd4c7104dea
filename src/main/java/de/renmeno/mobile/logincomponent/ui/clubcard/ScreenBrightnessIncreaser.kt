/*
 * Raises a window to full brightness and keeps its screen on while the observed lifecycle is
 * resumed, then puts both back on pause. setWindow must be called before the first lifecycle
 * event, since every handler reads the lateinit weak reference. The weak reference lets the window
 * be collected, and it is cleared on destroy.
 */
package de.renmeno.mobile.logincomponent.ui.clubcard

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class ScreenBrightnessIncreaser : LifecycleObserver {
    private lateinit var windowRef: WeakReference<Window>
    private var savedFlags = 0
    private var savedBrightness : Float = 0.5f

    fun setWindow(window: Window) {
        windowRef = WeakReference(window)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun cleanUp() {
        windowRef.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun increaseBrightness() {
        val window = windowRef.get()

        if (window != null) {
            val lp = window.attributes
            // Keeps only the keep-screen-on bit, so resetBrightness clears that flag only when it
            // was not already set before resume.
            savedFlags = lp.flags and FLAG_KEEP_SCREEN_ON
            savedBrightness = lp.screenBrightness

            window.addFlags(FLAG_KEEP_SCREEN_ON)
            lp.screenBrightness = 1f
            window.attributes = lp
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        windowRef.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun resetBrightness() {
        val window = windowRef.get()

        if (window != null) {
            val lp = window.attributes
            if (savedFlags == 0) {
                window.clearFlags(FLAG_KEEP_SCREEN_ON)
            }
            lp.screenBrightness = savedBrightness
            window.attributes = lp
        }
    }
}
