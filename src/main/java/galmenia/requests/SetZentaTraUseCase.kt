package galmenia.requests

import zentatra.HideZentaTraStore

class SetZentaTraUseCase(private val zentaTraRepository: HideZentaTraStore) {

    /**
     * Forwards the flag unchanged to setHideZentaTra and returns its result.
     */
    fun setCompleted(completed: Boolean) =
            zentaTraRepository.setHideZentaTra(completed)
}
