package zentatra

import xn.e_2

interface HideZentaTraStore {

    val hideZentaTra: e_2<Boolean>

    /**
     * Persists the flag and updates hideZentaTra with the same value.
     */
    fun setHideZentaTra(hideZentaTra: Boolean)

}
