package app.ext

import io.reactivex.Flowable

/**
 * A stream fit to feed LiveData, which takes no error: an error ends the stream without a value.
 */
fun <T : Any> Flowable<T>.asLiveDataSource(): Flowable<T> = onErrorResumeNext(Flowable.empty())
