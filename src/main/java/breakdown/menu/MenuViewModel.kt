/*
 * Main menu that rebuilds its item list whenever the active-request flag or the login state
 * changes. The active-case stream is switch-mapped into the login stream, and each emission
 * becomes a MenuState. buildItems turns that state into MenuItem2 entries, which are pushed into
 * mutableItems. This subscription runs alongside the base class's, and both are disposed in
 * onCleared.
 */
package breakdown.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthService2
import app.auth.LoginState
import app.ext.Logger
import app.ext.RxExtensions
import breakdown.menu.MenuItem2.MenuItemType
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import galmenia.requests.ActiveRequestChangeFlow
import org.reactivestreams.Publisher

class MenuViewModel(
	authRepository: AuthService2,
	hasActiveRequestUseCase: ActiveRequestChangeFlow
) : BaseMenuViewModel(hasActiveRequestUseCase) {

	private var subscription2: Disposable = Disposables.disposed()

	/**
	 * Seeded from MenuState.DEFAULT (six items, including the not-logged-in club card), so
	 * observers see a list before the first emission. It must be declared above init, which writes
	 * to it.
	 */
	private val mutableItems = MutableLiveData<List<MenuItem2>>(buildItems(MenuState.DEFAULT))

	override val items: LiveData<List<MenuItem2>> = mutableItems

	init {
		subscription2.dispose()
		// switchMap drops the previous login subscription on each new active-case value, so every
		// login emission is paired with the latest flag.
		subscription2 = RxExtensions.applySchedulers(
			observeActiveCase()
				.switchMap(MenuStateFlowMapper(authRepository)::invoke)
		)
			.subscribe(
				{
					mutableItems.setValue(buildItems(it))
				},
				{
					Logger.log(this@MenuViewModel, "Error observing login stream to handle Clubcard button state", it)
				}
			)
	}

	override fun onCleared() {
		super.onCleared()
		subscription2.dispose()
	}

	companion object {

	}

	private fun buildItems(state: MenuState): List<MenuItem2> {
		// Example: with hasActiveCase true and the user logged in, the list has seven items:
		// ACCIDENT_CHECKLIST first, then PERSONAL_DATA, MY_VEHICLES, CLUB_CARD and the remaining
		// three.
		val activeItems = if (state.hasActiveCase) listOf(MenuItem2.Item(MenuItemType.ACCIDENT_CHECKLIST)) else emptyList()
		return activeItems + buildBaseItems(state)
	}

	private fun buildBaseItems(state: MenuState): List<MenuItem2> {
		return listOf(
			MenuItem2.Item(MenuItemType.PERSONAL_DATA),
			MenuItem2.Item(MenuItemType.MY_VEHICLES),
			MenuItem2.Item(if (state.isUserLoggedin) MenuItemType.CLUB_CARD else MenuItemType.CLUB_CARD_NOT_LOGGED_IN),
			MenuItem2.Item(MenuItemType.BECOME_MEMBER),
			MenuItem2.Item(MenuItemType.MY_ADAC),
			MenuItem2.Item(MenuItemType.BREAKDOWN_REPORTS)
		)
	}

	private data class MenuState(val hasActiveCase: Boolean, val isUserLoggedin: Boolean) {

		companion object {
			val DEFAULT = MenuState(false, false)
		}

	}

	// Maps the login state to whether the user is logged in.
	private object ActiveRequestFilter {

		fun applyFilter(value: LoginState): Boolean {
			return value !is LoginState.NotLoggedIn
		}

	}

	private class MenuStateMapper(val hasActiveCase: Boolean) {

		fun applyMap(value: Boolean): MenuState {
			return MenuState(hasActiveCase, value)
		}

	}

	private class MenuStateFlowMapper(val authRepository: AuthService2) : (Boolean) -> Publisher<MenuState> {

		override fun invoke(hasActiveCase: Boolean): Publisher<MenuState> {
			return authRepository
				.observeLoginState()
				.map(ActiveRequestFilter::applyFilter)
				.map(MenuStateMapper(hasActiveCase)::applyMap)
		}

	}
}
