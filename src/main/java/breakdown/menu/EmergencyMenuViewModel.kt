/*
 * Emergency menu whose items follow the active-request flag from the base class, mapped by a
 * private mapper into a one- or two-entry list.
 */
package breakdown.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import galmenia.requests.ActiveRequestChangeFlow

class EmergencyMenuViewModel(hasActiveCaseImpl: ActiveRequestChangeFlow) : BaseMenuViewModel(hasActiveCaseImpl) {

	/**
	 * This is a getter, not a stored value, so each read maps a fresh observeActiveCase stream;
	 * toLiveData subscribes to it only while observers are active.
	 */
	override val items: LiveData<List<MenuItem2>>
		get() = observeActiveCase()
				.map(EmergencyItemsMapper::mapToItems)
				.toLiveData()

	private object EmergencyItemsMapper {

		// The accident checklist is only listed while no case is active.
		fun mapToItems(hasActiveCase: Boolean): List<MenuItem2> {
			return if (hasActiveCase) {
				listOf(MenuItem2.Item(MenuItem2.MenuItemType.EMERGENCY_NUMBERS))
			} else {
				listOf(
					MenuItem2.Item(MenuItem2.MenuItemType.EMERGENCY_NUMBERS),
					MenuItem2.Item(MenuItem2.MenuItemType.ACCIDENT_CHECKLIST)
				)
			}
		}

	}
}
