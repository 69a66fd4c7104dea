/*
 * Holds two boolean processing flags in an immutable data class whose constructor is private, so
 * new configs come from Builder, which starts from a baseline and swaps values in with copy.
 */
package app.processing

data class XProcessingEnvConfig private constructor(
    val excludeMethodsWithInvalidJvmSourceNames: Boolean = false,
    val disableAnnotatedElementValidation: Boolean = false
) {
    class Builder(baseline: XProcessingEnvConfig = XProcessingEnvConfig()) {

        private var mConfig = baseline

        fun setDisableAnnotatedElementValidation(value: Boolean): Builder {
            mConfig = mConfig.copy(disableAnnotatedElementValidation = value)
            return this@Builder
        }

        fun build() = mConfig
    }

    companion object {
        /**
         * Both flags are false here, because Builder starts from the constructor defaults.
         */
        val DEFAULT = Builder().build()
    }
}
