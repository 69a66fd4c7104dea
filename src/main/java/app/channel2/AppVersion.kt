package app.channel2

/**
 * App version code, with sentinel objects for "no version" and the fallback version
 * modeled as subclasses of [AppVersion].
 */
sealed interface AppVersion : Comparable<AppVersion> {

    val appVersionCode: Int

    /**
     * Versions order by code alone, so NoVersion sorts below every other version and
     * FallbackVersion sits just above it.
     */
    override fun compareTo(other: AppVersion): Int = appVersionCode.compareTo(other.appVersionCode)

    /**
     * Sentinel for no version.
     */
    object NoVersion : AppVersion {

        private const val code = Int.MIN_VALUE

        override val appVersionCode: Int
            get() = code
    }

    /**
     * Fallback version, one above [NoVersion].
     */
    object FallbackVersion : AppVersion {

        /**
         * Int.MIN_VALUE + 1 does not overflow. This initializer reads NoVersion, so NoVersion's
         * code must stay fixed.
         */
        private val code = NoVersion.appVersionCode + 1

        override val appVersionCode: Int
            get() = code
    }

    data class SpecificVersion(override val appVersionCode: Int) : AppVersion

    /**
     * Companion factory for mapping from [Int] to [AppVersion].
     */
    companion object Factory {

        /**
         * The two sentinel codes map back to their singletons, so this factory never yields a
         * SpecificVersion with either code.
         */
        fun fromCode(appVersionCode: Int): AppVersion =
            when (appVersionCode) {
                NoVersion.appVersionCode -> NoVersion
                FallbackVersion.appVersionCode -> FallbackVersion
                else -> SpecificVersion(appVersionCode)
            }
    }
}
