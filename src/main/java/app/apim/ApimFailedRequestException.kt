/*
 * Exception that carries the result messages of a failed request.
 */
package app.apim

import de.renmeno.mobile.core.AdacResultMessage

data class ApimFailedRequestException(
        val messages: List<AdacResultMessage>
) : Exception()
