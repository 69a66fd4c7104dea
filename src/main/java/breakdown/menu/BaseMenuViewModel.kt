/*
 * Shared base for the menu view models. For the model's whole lifetime it subscribes to the
 * active-request flow and keeps the latest flag. It also offers observeActiveCase as a fresh
 * stream that subclasses turn into their items. The subscription made in init is disposed in
 * onCleared.
 */
package breakdown.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.ext.Logger
import app.ext.RxExtensions
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import galmenia.requests.ActiveRequestChangeFlow

abstract class BaseMenuViewModel(
	private val hasActiveRequestUseCase: ActiveRequestChangeFlow
) : ViewModel() {

	private var hasActiveCase: Boolean = false
	/**
	 * Starts as an already-disposed placeholder, so the field is non-null before init and the
	 * dispose calls on it do nothing.
	 */
	private var subscription: Disposable = Disposables.disposed()

	abstract val items: LiveData<List<MenuItem2>>

	init {
		subscription.dispose()
		subscription = RxExtensions.applySchedulers(
			hasActiveRequestUseCase.observeActiveRequest()
		)
			.subscribe(
				{
					hasActiveCase = it
				},
				{
					Logger.log(this@BaseMenuViewModel, "Could not retreive active case", it)
				}
			)
	}

	override fun onCleared() {
		super.onCleared()
		subscription.dispose()
	}

	fun observeActiveCase(): Flowable<Boolean> {
		return RxExtensions.applySchedulers(
			hasActiveRequestUseCase
				.observeActiveRequest(false)
		)
	}

}
