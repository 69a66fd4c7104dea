/*
 * Sorts errors into reporting or dismissal. Networking problems are wrapped into MessagesApiError,
 * existing MessagesApiError instances pass through, and any other throwable is ignored.
 */
package galmenia.requests

import app.di.factories.isNetworkingProblem
import app.messages.MessageStateHolder

class ApiErrorReporter(
    private val messageApiErrorInteractor: MessageStateHolder,
    private val reportApiOperationalDelegate: ErrorDismisser
) {

    private fun handleApiError(error: MessagesApiError) {
        if (error.shouldReport()) {
            messageApiErrorInteractor.onError(error.throwable)
        } else {
            reportApiOperationalDelegate.dismissErrors()
        }
    }

    fun reportError(error: Throwable) {
        val apiError = when {
            error.isNetworkingProblem() -> MessagesApiError(error)
            error is MessagesApiError -> error
            else -> null
        }
        apiError?.let { handleApiError(it) }
    }

    companion object {
        // HTTP status codes that are not reported as errors
        private val nonReportableCodes = ((200..399).toList() + 404)
    }

    private fun MessagesApiError.shouldReport(): Boolean {
        val isNetworkingProblem = throwable.isNetworkingProblem()
        // A missing httpCode counts as not reportable; for example, 404 or 302 is suppressed,
        // while 500 or 401 is reported.
        val isReportableApiCode = httpCode?.let { it !in nonReportableCodes } ?: false
        // A wrapped networking error therefore always reports, because its throwable is the
        // networking problem itself.
        return isNetworkingProblem or isReportableApiCode
    }

}
