package galmenia.requests

import zentatra.HideZentaTraStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShouldHideZentaTraUseCase(
    private val isFeatureHiddenUseCase: FeatureHiddenUseCase,
    private val zentaTraRepository: HideZentaTraStore
) {
    fun call(): Flow<Boolean> {
        // Emits only after both flows have produced a value; either flag alone hides.
        return isFeatureHiddenUseCase.isFeatureHidden().combine(zentaTraRepository.hideZentaTra) { isFeatureHiddenFlag, hideZentaTraFlag ->
            isFeatureHiddenFlag || hideZentaTraFlag
        }
    }
}
