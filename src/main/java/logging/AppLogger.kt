package logging

import app.di.providers.AppBackgroundState

object AppLogger {
    interface Logger {
        fun log(msg: String)
    }

    @get:Synchronized
    var isEnabled: Boolean = false
        private set

    var currentLogger: Logger? = null
        set(value) {
            field = value
        }

    private val loggerAdapter = object : kp.a_2.b_2 {
        override fun log(message: String) {
            // Same lock as the background-state message, so lines from both sources never
            // interleave.
            synchronized(AppLogger) {
                currentLogger?.log(message)
            }
        }
    }

    val logger = kp.a_2(loggerAdapter)

    /**
     * Errors from the state stream are only logged and never rethrown.
     */
    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            logError(p1)
        }

        private fun logError(e: Throwable) {
            app.ext.Logger.d(AppLogger, "Error observing background state", e)
        }

    }

    private var subscription: kj.c_2 = kj.d_2.a()

    fun observeAppBackground(appBackgroundState: hj.f_2<AppBackgroundState>) {
        // Disposes the previous subscription, so a second call replaces the observed stream.
        subscription.b()

        subscription = appBackgroundState
                .u0(gk.a_2.c())
                .p0(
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
