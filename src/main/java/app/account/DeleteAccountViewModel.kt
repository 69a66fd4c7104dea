/*
 * Runs account deletion for a screen and publishes its progress as LoadState through result. When
 * offline, deleteUserAccount reports NoDataFailure without contacting the server. Otherwise it
 * subscribes to the server deletion, emitting Loading on subscribe, then Empty on success or
 * GenericFailure carrying the error. The one subscription is kept in a field so that a repeated
 * call or onCleared can dispose it.
 */
package app.account

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.login.AccountDeletionUseCase
import app.deleteaccount.LoadState
import app.ext.applySchedulers
import app.ext.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

@SuppressLint("CheckResult")
class DeleteAccountViewModel internal constructor(
    private val hasInternetConnectionUseCase: HasInternetConnectionUseCase,
    private val deleteUserAccountOnServerUseCase: AccountDeletionUseCase
) : ViewModel() {
    private val resultData: MutableLiveData<LoadState> = MutableLiveData()
    /**
     * Starts already disposed, so dispose() is a no-op before the first request and in onCleared
     * when nothing was started.
     */
    private var disposable: Disposable = Disposables.disposed()

    val result: LiveData<LoadState>
        get() = resultData

    fun deleteUserAccount() {
        if (!hasInternetConnectionUseCase()) {
            resultData.value = LoadState.Failure.NoDataFailure
        } else {
            // Cancels any deletion still in flight, so after a repeated tap only the latest
            // request can update resultData.
            disposable.dispose()
            disposable = deleteUserAccountOnServerUseCase()
                .applySchedulers()
                .doOnSubscribe { resultData.value = LoadState.Loading }
                .subscribe(
                    {
                        Logger.info(this, "User account deleted successfully")
                        resultData.value = LoadState.Empty
                    },
                    {
                        Logger.logError(this, "Could not delete the user account", it)
                        resultData.value = LoadState.Failure.GenericFailure(it)
                    }
                )
        }
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }
}
