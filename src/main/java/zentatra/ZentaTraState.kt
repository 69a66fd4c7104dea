package zentatra

import app.channel2.Completion
import xn.e_2

interface ZentaTraState {

    /**
     * Stores the given completion and makes it the current state.
     */
    fun setState(feature: Completion)

    fun getState(): e_2<Completion>

}
