/*
 * Acts as a process-wide logging switch: installing a Logger turns logging on. While one is
 * installed, both OkHttp's HttpLoggingInterceptor output and app background-state changes are
 * forwarded to it under the AppLogger lock. observeAppBackground keeps a single subscription and
 * replaces it on each call.
 */
package logging

import app.di.providers.AppState
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import okhttp3.logging.HttpLoggingInterceptor

object AppLogger {
    interface Logger {
        fun log(msg: String)
    }

    /**
     * The getter locks on AppLogger, the same lock the forwarding code holds while writing.
     */
    @get:Synchronized
    var isEnabled: Boolean = false
        private set

    var currentLogger: Logger? = null
        set(value) {
            field = value
            // Setting null turns logging off; any non-null logger turns it on.
            isEnabled = value != null
        }

    private val loggerAdapter = object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            synchronized(AppLogger) {
                currentLogger?.log(message)
            }
        }
    }

    /**
     * This interceptor can be added to an OkHttp client; each line goes to whichever logger is
     * current when the line is logged.
     */
    val logger = HttpLoggingInterceptor(loggerAdapter)

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            logError(p1)
        }

        private fun logError(e: Throwable) {
            app.ext.Logger.d(AppLogger, "Error observing background state", e)
        }

    }

    private var subscription: Disposable = Disposables.empty()

    fun observeAppBackground(appBackgroundState: Flowable<AppState>) {
        // Disposing first means a second call replaces the earlier observation instead of adding
        // to it.
        subscription.dispose()

        subscription = appBackgroundState
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { state ->
                            if (isEnabled) {
                                synchronized(AppLogger) {
                                    currentLogger?.log("====>>>  App state $state  <<<====")
                                }
                            }
                        },
                        ErrorLogger
                )
    }

}
