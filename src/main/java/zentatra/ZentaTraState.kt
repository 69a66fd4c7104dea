/*
 * Holds one Completion value: setState replaces it, and getState exposes it for observers.
 */
package zentatra

import app.channel2.Completion
import kotlinx.coroutines.flow.StateFlow

interface ZentaTraState {

    fun setState(feature: Completion)

    fun getState(): StateFlow<Completion>

}
