/*
 * Holds the completion prompt as LiveData for the fragment and forwards the fragment's hide
 * choices to two use cases.
 */
package app.zentatra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt
import galmenia.requests.BreakdownServiceAvailability
import galmenia.requests.SetZentaTraUseCase
import galmenia.requests.SetFeatureEnabledUseCase

class ZentaTraViewModel(
	private val getUserDataStateUseCase: BreakdownServiceAvailability,
	private val hideZentaTraPersistentlyUseCase: SetZentaTraUseCase,
	private val hideZentaTraTemporarilyUseCase: SetFeatureEnabledUseCase
) : ViewModel() {

	private val mutableState = MutableLiveData<CompletionPrompt>()

	val state: LiveData<CompletionPrompt> = mutableState

	fun hideCompletionTemporarily() {
		hideZentaTraTemporarilyUseCase.setEnabled(true)
	}

	fun hideCompletionPersistently() {
		hideZentaTraPersistentlyUseCase.setCompleted(true)
	}

	/**
	 * Resolves the prompt on the calling thread. Assigning value requires the main thread; each
	 * call replaces the prompt and notifies active observers.
	 */
	fun loadUserDataState() {
		mutableState.value = getUserDataStateUseCase.resolveServiceState()
	}
}
