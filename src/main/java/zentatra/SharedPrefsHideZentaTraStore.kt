/*
 * Keeps the hide flag in SharedPreferences and mirrors it in a StateFlow that is read once at
 * construction and defaults to false.
 */
package zentatra

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SharedPrefsHideZentaTraStore(
    private val sharedPreferences: SharedPreferences
) : HideZentaTraStore {

    private val hideZentaTraState = MutableStateFlow(readHideZentaTra())

    override val hideZentaTra: StateFlow<Boolean>
        get() = hideZentaTraState

    fun readHideZentaTra(): Boolean {
        return sharedPreferences.getBoolean(
            KEY_HIDE_DATA_COMPLETION,
            false
        )
    }

    override fun setHideZentaTra(hideZentaTra: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(KEY_HIDE_DATA_COMPLETION, hideZentaTra)
            .apply()

        // apply writes in the background, so the flow is updated right away. Setting the current
        // value emits nothing, because StateFlow skips equal values.
        hideZentaTraState.value = hideZentaTra
    }

    companion object {
        private const val KEY_HIDE_DATA_COMPLETION = "HIDE_DATA_COMPLETION"
    }
}
