/*
 * Exposes the current service request as LiveData and keeps a separate flag for whether an active
 * request exists. The init block subscribes to the active-request flow and only updates hasActive,
 * which isActive reads. result merges two sources: the observed requests stream, created on first
 * use through lazyUnsafe, and mutableResult, which refetch() fills from a forced
 * observeRequests(true) call. A new value from the observed stream disposes any refetch still
 * running. onCleared disposes both subscriptions.
 */
package app.di.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.ext.Logger
import app.ext.applySchedulers
import app.ext.lazyUnsafe
import common.FeatureFlag
import app.channel2.ServiceRequestWithState
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import galmenia.requests.ActiveRequestChangeFlow
import galmenia.requests.ObserveRequestsUseCase

class ActiveCaseViewModel(
    hasActiveRequestUseCase: ActiveRequestChangeFlow,
    private val activeRequestUseCase: ObserveRequestsUseCase,
) : ViewModel() {

    /**
     * Stays false until the flow first emits; an error is only logged and leaves the last value in
     * place.
     */
    private var hasActive = false
    /**
     * Starts as an already disposed Disposable, so it can be disposed safely before init assigns
     * it.
     */
    private var subscription: Disposable = Disposables.disposed()
    /**
     * Starts empty so that both refetch() and the stream callback can call dispose on it before
     * any refetch has run.
     */
    private var refetchSubscription: Disposable = Disposables.empty()
    private val mutableResult = MutableLiveData<FeatureFlag<ServiceRequestWithState>>()

    private val activeRequestData = lazyUnsafe {
        activeRequestUseCase.observeRequests().toLiveData()
    }

    private val activeLiveData: LiveData<FeatureFlag<ServiceRequestWithState>>
        get() = activeRequestData.value

    private val resultData = lazyUnsafe {
        val source = MediatorLiveData<FeatureFlag<ServiceRequestWithState>>()
        source.addSource(activeLiveData) { result ->
            refetchSubscription.dispose()
            source.value = result
        }
        source.addSource(mutableResult) { result ->
            source.value = result
        }
        source
    }

    init {
        subscription = hasActiveRequestUseCase
            .observeActiveRequest()
            .applySchedulers()
            .subscribe({ d ->
                hasActive = d
            }, { error ->
                Logger.error(this, "Could not retrieve active case", error)
            })
    }

    val result: MediatorLiveData<FeatureFlag<ServiceRequestWithState>>
        get() = resultData.value

    val isActive: Boolean
        get() = hasActive

    fun refetch() {
        // Only one refetch runs at a time; calling refetch again drops the earlier result.
        refetchSubscription.dispose()
        refetchSubscription = activeRequestUseCase.observeRequests(true)
            .applySchedulers()
            .subscribe({ data ->
                mutableResult.value = data
            }, { error ->
                Logger.error(this, "Error refetching data", error)
            })
    }

    override fun onCleared() {
        super.onCleared()
        refetchSubscription.dispose()
        subscription.dispose()
    }
}
