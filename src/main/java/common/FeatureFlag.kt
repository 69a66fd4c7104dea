package common

/**
 * A value that may be absent: of, ofNullable and empty build one, isPresent tells whether it
 * holds a value.
 */
class FeatureFlag<T : Any> private constructor(val value: T?) {

    fun isPresent(): Boolean = value != null

    companion object {
        fun <T : Any> of(value: T): FeatureFlag<T> = FeatureFlag(value)

        fun <T : Any> ofNullable(value: T?): FeatureFlag<T> = FeatureFlag(value)

        fun <T : Any> empty(): FeatureFlag<T> = FeatureFlag(null)
    }
}
