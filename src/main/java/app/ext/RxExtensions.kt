package app.ext

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer

object RxExtensions {

    /** Logs an error that reached no subscriber, e.g. as RxJava's global error handler. */
    fun errorConsumer(): Consumer<Throwable> = Consumer { Logger.error(this, "Undeliverable error", it) }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()

    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> = flowable.applySchedulers()
}
