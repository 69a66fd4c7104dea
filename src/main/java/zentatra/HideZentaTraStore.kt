package zentatra

import kotlinx.coroutines.flow.StateFlow

interface HideZentaTraStore {

    val hideZentaTra: StateFlow<Boolean>

    /**
     * Persists the flag and updates hideZentaTra with the same value.
     */
    fun setHideZentaTra(hideZentaTra: Boolean)

}
