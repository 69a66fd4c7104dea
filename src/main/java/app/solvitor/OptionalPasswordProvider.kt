/*
 * Supplies the password from the feature flag's provider when the flag is present, and an empty
 * string otherwise.
 */
package app.solvitor

import common.FeatureFlag
import app.galmenia.PtvApimPasswordProvider

class OptionalPasswordProvider(private val optionalPasswordProvider: FeatureFlag<PtvApimPasswordProvider>) : PtvApimPasswordProvider {
    override fun invoke(): String {
        return if (optionalPasswordProvider.isPresent()) optionalPasswordProvider.value!!() else ""
    }
}
