package app.ext

import io.reactivex.functions.Consumer

object RxExtensions {

    /** Logs an error that reached no subscriber, e.g. as RxJava's global error handler. */
    fun errorConsumer(): Consumer<Throwable> = Consumer { Logger.error(this, "Undeliverable error", it) }
}
