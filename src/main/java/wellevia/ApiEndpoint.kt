/*
 * Models API endpoints as a sealed hierarchy whose suffix forms the final URL path segment.
 */
package wellevia

import kotlin.reflect.KClass

sealed class ApiEndpoint private constructor(val suffix: String) {

    /**
     * For example, base "host" and suffix "login" give "host/APIL/login".
     */
    fun buildUrl(baseUrl: String) = "$baseUrl/APIL/$suffix"

    class CustomEndpoint(suffix: String) : ApiEndpoint(suffix)

    companion object Factory {
        /**
         * Only object subclasses can match; CustomEndpoint is a class, so the selector yields null
         * for it. When no suffix matches, the name is wrapped in a new CustomEndpoint.
         */
        fun fromSuffix(name: String): ApiEndpoint =
            ApiEndpoint::class.sealedSubclasses
                .asSequence()
                .mapNotNull(EndpointSelector.shared)
                .find { it.suffix == name } ?: CustomEndpoint(name)

        private class EndpointSelector : (KClass<out ApiEndpoint>) -> ApiEndpoint? {
            override fun invoke(endpointClass: KClass<out ApiEndpoint>): ApiEndpoint? =
                endpointClass.objectInstance

            companion object {
                val shared = EndpointSelector()
            }
        }
    }
}
