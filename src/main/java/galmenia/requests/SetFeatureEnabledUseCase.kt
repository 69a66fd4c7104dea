package galmenia.requests

import app.channel2.Completion
import zentatra.ZentaTraState

class SetFeatureEnabledUseCase(private val featureRepository: ZentaTraState) {

    /**
     * Wraps the flag in Completion.ZentaTra before handing it to setState.
     */
    fun setEnabled(enabled: Boolean) =
            featureRepository.setState(Completion.ZentaTra(enabled))
}
