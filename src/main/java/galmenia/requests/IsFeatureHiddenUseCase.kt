/*
 * Emits whether the feature is hidden by mapping each repository state to its isHidden value.
 */
package galmenia.requests

import zentatra.ZentaTraState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsFeatureHiddenUseCase(
    private val zentaTraFeatureRepository: ZentaTraState
) {
    fun call(): Flow<Boolean> =
        zentaTraFeatureRepository.getState().map { it.isHidden }
}
