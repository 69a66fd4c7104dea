/*
 * Emits true when either the feature-hidden flag or the stored hide flag is true; combine waits
 * until both flows have emitted, then recomputes on any change.
 */
package galmenia.requests

import zentatra.HideZentaTraStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShouldHideZentaTraUseCase(
    private val isFeatureHiddenUseCase: IsFeatureHiddenUseCase,
    private val zentaTraRepository: HideZentaTraStore
) {
    fun call(): Flow<Boolean> {
        return isFeatureHiddenUseCase.call().combine(zentaTraRepository.hideZentaTra) { isFeatureHiddenFlag, hideZentaTraFlag ->
            isFeatureHiddenFlag || hideZentaTraFlag
        }
    }
}
