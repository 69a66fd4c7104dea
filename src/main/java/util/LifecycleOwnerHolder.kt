/*
 * Provides a LifecycleOwner whose state starts at INITIALIZED and advances only when setState is
 * called.
 */
package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class LifecycleOwnerHolder : LifecycleOwner {

    private val registry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        registry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * LifecycleRegistry expects main-thread calls by default and dispatches lifecycle events to
     * observers as the state moves.
     */
    fun setState(state: Lifecycle.State) {
        registry.currentState = state
    }

    override val lifecycle: Lifecycle get() = registry

}
