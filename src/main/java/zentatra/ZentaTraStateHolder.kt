package zentatra

import app.channel2.Completion
import feature.ZentaTraFeatureInfo
import feature.FeatureRegistry
import xn.MutableStateFlow
import xn.e_2

class ZentaTraStateHolder(
    zentaTraFeatureKeyProvider: ZentaTraFeatureInfo,
    private val featureRepository: FeatureRegistry<String>
) : ZentaTraState {

    /**
     * The key is resolved once, on the first setState, not at construction.
     */
    private val featureKey: String by lazy { zentaTraFeatureKeyProvider.getKey() }
    /**
     * Starts as ZentaTra(false) whatever the registry holds.
     */
    private val state: MutableStateFlow<Completion> = MutableStateFlow(Completion.ZentaTra(false))

    private fun getFeatureKey(): String {
        return featureKey
    }

    override fun setState(feature: Completion) {
        featureRepository.save(getFeatureKey(), feature)
        state.value = feature
    }

    override fun getState(): e_2<Completion> {
        return state
    }

}
