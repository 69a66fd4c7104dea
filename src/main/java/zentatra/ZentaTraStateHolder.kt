/*
 * Records the ZentaTra completion in two places: in a feature registry under a key from the
 * provider, and in a StateFlow that observers read.
 */
package zentatra

import app.channel2.Completion
import feature.ZentaTraFeatureInfo
import feature.FeatureRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ZentaTraStateHolder(
    zentaTraFeatureKeyProvider: ZentaTraFeatureInfo,
    private val featureRepository: FeatureRegistry<String>
) : ZentaTraState {

    /**
     * The key is fetched from the provider only once, on the first setState call.
     */
    private val cachedFeatureKey: String by lazy { zentaTraFeatureKeyProvider.key }
    /**
     * Starts as ZentaTra(false) whatever the registry holds.
     */
    private val state: MutableStateFlow<Completion> = MutableStateFlow(Completion.ZentaTra(false))

    private fun getFeatureKey(): String {
        return cachedFeatureKey
    }

    override fun setState(feature: Completion) {
        // The registry is updated first and the flow second, so collectors see the new value only
        // after it is registered.
        featureRepository.register(getFeatureKey(), feature)
        state.value = feature
    }

    override fun getState(): StateFlow<Completion> {
        return state
    }

}
