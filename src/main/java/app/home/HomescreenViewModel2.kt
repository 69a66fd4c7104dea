/*
 * Exposes home-screen state as LiveData: three streams converted with toLiveData and a completion
 * prompt merged in a MediatorLiveData. checkForZentaTra starts collecting the hide flag into
 * loggedIn, then resolves the prompt into mutableState. If authRepository reports a login, the
 * prompt is re-resolved on each emission of the garage sync stream; otherwise it is resolved once.
 * The one Rx subscription lives in disposable, is replaced on each logged-in check and is disposed
 * in onCleared.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthService2
import app.ext.Logger
import app.ext.observeOnMain
import app.factories.DataStateProvider
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt.NoCompletion
import de.renmeno.mobile.galmenia.business.model.UserFeedbackState
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import galmenia.requests.ActiveRequestFlag
import galmenia.requests.AllRequestsWithFallback
import galmenia.requests.BreakdownServiceAvailability
import galmenia.requests.FeedbackVisibilityPredicate
import galmenia.requests.InactiveRequestsProvider
import galmenia.requests.ShouldHideZentaTraUseCase

class HomescreenViewModel2(
    private val shouldShowRatingDialogUseCase: FeedbackVisibilityPredicate,
    private val getUserDataStateUseCase: BreakdownServiceAvailability,
    private val shouldHideZentaTraUseCase: ShouldHideZentaTraUseCase,
    private val authRepository: AuthService2,
    private val garageListenForSyncFinishUseCase: DataStateProvider,
    canStartBreakdownRequestUseCase: ActiveRequestFlag,
    shouldShowErrorSnackbarUseCase: AllRequestsWithFallback,
    homeScreenServiceRequestsUseCase: InactiveRequestsProvider
) : ViewModel() {

    val canStartBreakdown =
        canStartBreakdownRequestUseCase.loadActiveRequest().toLiveData()

    val serviceRequests =
        homeScreenServiceRequestsUseCase.loadInactiveRequests().toLiveData()

    /**
     * Holds the hide flag from shouldHideZentaTraUseCase, not the auth state; it starts false so
     * prompts pass through until the flag arrives.
     */
    private val loggedIn = MutableLiveData(false)
    private val mutableState = MutableLiveData<CompletionPrompt>(NoCompletion)
    private val mediator = MediatorLiveData<CompletionPrompt>()

    // The completion prompt is suppressed while the hide flag is set
    init {
        // A new prompt is forwarded only while loggedIn is false or null.
        mediator.addSource(mutableState) {
            if (loggedIn.value != true) {
                mediator.value = it
            }
        }
        mediator.addSource(loggedIn) {
            // Turning true forces NoCompletion, but turning back to false re-emits nothing, so the
            // prompt stays hidden until mutableState changes again.
            if (it) {
                mediator.value = NoCompletion
            }
        }
    }

    val resultState: LiveData<CompletionPrompt> = mediator

    val snackbarMessage = shouldShowErrorSnackbarUseCase.observeRequestsState().toLiveData()


    private val garageSyncFlow by lazy {
        garageListenForSyncFinishUseCase.observeState()
    }

    /**
     * Starts as an empty disposable, so the first dispose in checkUserDataState does nothing.
     */
    private var disposable = Disposables.empty()

    /**
     * Returns the same lazily created stream on every call.
     */
    private fun getServiceRequestsFlow() = garageSyncFlow

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * The dispatcher only chooses where isLoggedIn runs; the prompt itself is always set from
     * viewModelScope.
     */
    fun checkForZentaTra(dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        shouldHideZentaTraUseCase.call()
            .onEach {
                loggedIn.value = it
            }
            .catch {
                Logger.error(this, "Error while retrieving hide data completion state", it)
            }
            .launchIn(viewModelScope)
        // Runs at once, without waiting for the first hide flag value.
        checkUserDataState(dispatcher)
    }

    private fun checkUserDataState(dispatcher: CoroutineDispatcher) =
        viewModelScope.launch {
            // This local shadows the loggedIn field and holds the auth result, not the hide flag.
            val loggedIn = withContext(dispatcher) {
                authRepository.isLoggedIn()
            }
            if (loggedIn) {
                // Drops any earlier subscription so repeated checks do not stack observers.
                disposable.dispose()
                disposable =
                    getServiceRequestsFlow()
                        .observeOnMain()
                        .subscribe(
                            {
                                mutableState.value = getUserDataStateUseCase.resolveServiceState()
                            },
                            {
                                // An error ends the subscription, so the prompt is resolved once
                                // more and then stops updating.
                                Logger.error(this, "Error while observing garage sync state", it)
                                mutableState.value = getUserDataStateUseCase.resolveServiceState()
                            }
                        )
            } else {
                // Without a login the sync stream is never subscribed, so there is a single
                // resolution.
                mutableState.value = getUserDataStateUseCase.resolveServiceState()
            }
        }

    fun shouldShowRating(state: UserFeedbackState) =
        shouldShowRatingDialogUseCase.shouldShowFeedback(state)
}
