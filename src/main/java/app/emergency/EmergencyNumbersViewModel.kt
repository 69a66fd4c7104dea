/*
 * Exposes the helper's numbers to the fragment as a LiveData list of row models, in the map's
 * order.
 */
package app.emergency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ext.LiveDataFactory

class EmergencyNumbersViewModel(val emergencyNumbersHelper: EmergencyNumbersHelper) : ViewModel() {

    private val numbersByType by lazy { emergencyNumbersHelper.numbersByType }

    /**
     * Built once on first access; later changes to the map do not reach this list.
     */
    val numbersList: MutableLiveData<List<EmergencyNumberVM>> by lazy {
        LiveDataFactory.withValue(MutableLiveData<List<EmergencyNumberVM>>(), numbersByType.map {
            EmergencyNumberVM(
                type = it.key, number = it.value)
        })
    }
}
