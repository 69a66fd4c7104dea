package app.ext

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io scheduler and delivers on the main thread (the names its callers use for
 * [applySchedulers]).
 */
fun <T> Flowable<T>.wrapFlowableSchedule(): Flowable<T> = applySchedulers()

fun Completable.wrapCompletableSchedule(): Completable = applySchedulers()

/**
 * Delivers on the main thread.
 */
fun <T> Flowable<T>.observeOnMain(): Flowable<T> =
    observeOn(AndroidSchedulers.mainThread())

/**
 * Subscribes on the io scheduler and delivers on the main thread.
 */
fun <T> Flowable<T>.applySchedulers(): Flowable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
