package app.ext

import androidx.lifecycle.MutableLiveData

/**
 * Builds LiveData that already holds a value, so observers get it on subscribing.
 */
object LiveDataFactory {

    fun <T> withValue(liveData: MutableLiveData<T>, value: T): MutableLiveData<T> =
        liveData.apply { this.value = value }

    fun <T> create(liveData: MutableLiveData<T>, value: T): MutableLiveData<T> =
        withValue(liveData, value)
}
