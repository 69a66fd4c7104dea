package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Private constructor: instances come only from create.
 */
class SavedStateRegistryController private constructor(private val owner: SavedStateRegistryOwner) {
    private val savedStateRegistry = SavedStateRegistry()
    private var restored: Boolean = false

    /** The [SavedStateRegistry] owned by this object. */
    fun getSavedStateRegistry(): SavedStateRegistry {
        return savedStateRegistry
    }

    /**
     * Call this method during initialization of the [SavedStateRegistryOwner] this controller
     * is associated with, after creating the controller.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is allowed only while the owner is still INITIALIZED; later calls throw
        // IllegalStateException.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Marks attach done so performRestore does not attach again.
        restored = true
    }

    /**
     * Call this method to restore state of components that were previously saved.
     *
     * Can be called only before the owner reaches [Lifecycle.State.STARTED].
     *
     * @param savedState bundle with previously saved state
     */
    fun performRestore(savedState: Bundle?) {
        // Restoring without a prior attach attaches here, which still requires the INITIALIZED
        // state.
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // State must be below STARTED, e.g. CREATED, when restoring.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    /**
     * Call this method to save state that can be later provided during
     * the restoration with [performRestore] method.
     *
     * @param outBundle where to save state
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController(owner)
        }
    }
}
