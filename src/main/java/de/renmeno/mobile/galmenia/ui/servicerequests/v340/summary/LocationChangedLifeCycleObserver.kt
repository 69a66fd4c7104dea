package de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Invokes [onStartEvent] each time the observed lifecycle reaches the ON_START event.
 */
class LocationChangedLifeCycleObserver(private val onStartEvent: () -> Unit) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_START fires again after every ON_STOP, so the callback can run many times. The
            // observer ignores all other events and never removes itself.
            Lifecycle.Event.ON_START -> onStartEvent()
            else -> {
                //Do nothing
            }
        }
    }
}
