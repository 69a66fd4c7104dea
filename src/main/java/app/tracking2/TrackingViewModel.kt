package app.tracking2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding2.TrackingState
import reactive.Disposable

class TrackingViewModel : ViewModel() {
    private var disposable: Disposable? = null

    private val mutableState: MutableLiveData<TrackingState>? = null

    /**
     * Read-only view of mutableState, so observers cannot push values through it.
     */
    val state: LiveData<TrackingState>? get() = mutableState

    var requestId: Long = 0L
        set(value) {
            field = value
            disposable!!.dispose()
            throw NullPointerException()
        }
}
