package app.emergency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ext.withValue

class EmergencyNumbersViewModel(val emergencyNumbersHelper: EmergencyNumbersHelper) : ViewModel() {

    private val numbersByType by lazy { emergencyNumbersHelper.numbersByType }

    val numbersList: MutableLiveData<List<EmergencyNumberVM>> by lazy {
        // Built once on first access, in numbersByType's order; later changes to that map are not
        // reflected.
        MutableLiveData<List<EmergencyNumberVM>>().withValue(numbersByType.map {
            EmergencyNumberVM(
                type = it.key, number = it.value)
        })
    }
}
