package app.tracking2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding2.TrackingState
import app.onboarding2.WhatsNewVersion
import io.reactivex.disposables.Disposable

class TrackingViewModel : ViewModel() {
    private var disposable: Disposable? = null

    private val mutableState: MutableLiveData<TrackingState> = MutableLiveData(TrackingState.Loading)

    /**
     * Read-only view of mutableState, so observers cannot push values through it.
     */
    val state: LiveData<TrackingState> get() = mutableState

    /**
     * Setting the shown version records it as seen now and makes the screen ready to close.
     */
    var requestId: Long = 0L
        set(value) {
            field = value
            disposable?.dispose()
            mutableState.value = TrackingState.Ready(WhatsNewVersion(value, System.currentTimeMillis()))
        }
}
