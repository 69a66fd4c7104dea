/*
 * Base for managers whose subclass supplies an activity; the inner Observer detaches itself from
 * that activity's lifecycle on destroy.
 */
package de.renmeno.mobile.core.permissions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class PermissionManager {

    protected abstract fun getActivity(): AppCompatActivity

    inner class Observer : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        internal fun onDestroy() {
            // Removal targets getActivity()'s lifecycle, so it detaches only if it was added
            // there.
            getActivity().lifecycle.removeObserver(this)
        }
    }
}
