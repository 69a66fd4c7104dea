package app.ext

import io.reactivex.Flowable

/**
 * The stream already carries plain values, so it is handed on as it is.
 */
fun <T : Any> Flowable<T>.unwrap(): Flowable<T> = this

/**
 * Shares one upstream subscription and replays the latest value to each new subscriber.
 */
fun <T : Any> Flowable<T>.asHot(): Flowable<T> = replay(1).autoConnect()
