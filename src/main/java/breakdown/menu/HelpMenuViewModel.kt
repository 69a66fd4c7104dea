/*
 * Help menu with a fixed list of three entries (General, FAQ and WEITERES) that is set once and
 * ignores the inherited active-request flag.
 */
package breakdown.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ext.LiveDataFactory
import galmenia.requests.ActiveRequestChangeFlow

class HelpMenuViewModel(
	hasActiveCaseImpl: ActiveRequestChangeFlow
) : BaseMenuViewModel(hasActiveCaseImpl) {

	override val items: LiveData<List<MenuItem2>> =
		LiveDataFactory.withValue(MutableLiveData(), listOf(
			MenuItem2.Item(MenuItem2.MenuItemType.GENERAL),
			MenuItem2.Item(MenuItem2.MenuItemType.FAQ),
			MenuItem2.Item(MenuItem2.MenuItemType.WEITERES)
		))

}
