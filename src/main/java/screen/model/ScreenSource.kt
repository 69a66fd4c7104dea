/*
 * Extends a1_2 with getState, which returns an l_2.
 */
package screen.model

import fm.l_2
import pl.a1_2

interface ScreenSource : a1_2 {
    fun getState(): l_2
}
