/*
 * Holds the state of a service request flow. Most fields are stored in a SavedStateHandle through
 * one delegate class per type. Each delegate reads and writes its own string key, so the values
 * survive whatever the handle persists. flowArgs is the one plain field and is kept outside the
 * handle. Query methods derive flow decisions from the stored values, and toBundle packs the
 * handle together with flowArgs.
 */
package galmenia.flow

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import bundle.StateBundleFactory
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import breakdown.info.AdditionalInfoParcel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.data.parcel.AppDataParcel
import app.channel2.DamageCategory
import app.channel2.UsersBicycle
import location.LocationSelection as AccidentLocation
import de.renmeno.mobile.galmenia.ui.datepicker.SelectedTimeParcel
import app.personaldetails.UserDataParcel

class ServiceRequestViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Plain field, not in the saved state handle, so it lives only as long as this instance.
     * toBundle passes it alongside the handle.
     */
    internal var flowArgs: AppDataParcel? = null

    // Each of these values lives in the saved state handle under the given key.
    var accidentLocation: AccidentLocation? by AccidentLocationProperty("de.renmeno.mobile.galmenia.domain.AccidentLocation")

    var requestType: String? by RequestTypeProperty("EXTRA_FLOW_TYPE")

    var vehicleData: VehicleData? by VehicleDataProperty("EXTRA_VEHICLE_DATA")

    var userData: UserDataParcel? by UserDataProperty("EXTRA_USER_DATA")

    var additionalInfoParcel: AdditionalInfoParcel? by FlowCallbackProperty("FLOW_CALLBACK")

    var selectedTimeParcel: SelectedTimeParcel? by SelectedTimeProperty("EXTRA_SELECTED_TIME")

    /**
     * Nullable, so a missing key reads as null, which is distinct from a stored false.
     */
    var iAmVehicleOwner: Boolean? by ValroTroProperty("EXTRA_VEHICLE_OWNERSHIP")

    var userSelectedUsersBicycle: UsersBicycle? by BicycleTypeProperty("EXTRA_BICYCLE_TYPE")

    /**
     * Every delegate below follows this pattern with its own value type. The getter's result is an
     * unchecked cast from the handle, so a value of another type saved under the same key fails
     * only where it is used.
     */
    class AccidentLocationProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, AccidentLocation?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): AccidentLocation? {
            return thisRef.savedStateHandle.get(key)
        }

        // Assigning null stores null under the key rather than removing it. The handle rejects
        // value types it cannot save by throwing IllegalArgumentException.
        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: AccidentLocation?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    class RequestTypeProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, String?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): String? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: String?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    class VehicleDataProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, VehicleData?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): VehicleData? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: VehicleData?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    class UserDataProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, UserDataParcel?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): UserDataParcel? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: UserDataParcel?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    class FlowCallbackProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, AdditionalInfoParcel?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): AdditionalInfoParcel? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: AdditionalInfoParcel?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    class SelectedTimeProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, SelectedTimeParcel?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): SelectedTimeParcel? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: SelectedTimeParcel?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    /**
     * Same read/write pattern for a Boolean. The key is whatever string the property declaration
     * passes in.
     */
    class ValroTroProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, Boolean?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): Boolean? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: Boolean?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    class BicycleTypeProperty(private val key: String) : ReadWriteProperty<ServiceRequestViewModel, UsersBicycle?> {
        override operator fun getValue(thisRef: ServiceRequestViewModel, property: KProperty<*>): UsersBicycle? {
            return thisRef.savedStateHandle.get(key)
        }

        override operator fun setValue(thisRef: ServiceRequestViewModel, property: KProperty<*>, value: UsersBicycle?) {
            thisRef.savedStateHandle.set(key, value)
        }

    }

    /**
     * bicycle defaults to null, so a call with only vehicle data clears any previously stored
     * bicycle. For example, storeVehicleAndBicycle(car) leaves userSelectedUsersBicycle as null.
     */
    fun storeVehicleAndBicycle(data: VehicleData?, bicycle: UsersBicycle? = null) {
        vehicleData = data
        userSelectedUsersBicycle = bicycle
    }

    /**
     * Compares the stored string with the ACCIDENT constant's toString and also requires a valid
     * location. For example, if requestType matches but accidentLocation is null, the result is
     * false.
     */
    fun isAccidentFlow(): Boolean =
        requestType == DamageCategory.ACCIDENT.toString() && isAccidentLocationValid()

    /**
     * A missing location counts as invalid. Otherwise the result depends on the location's own
     * isInGermany check.
     */
    fun isAccidentLocationValid(): Boolean = accidentLocation?.isInGermany() ?: false

    /**
     * Returns true only when impairedUser is exactly true. Missing user data, or a false or null
     * flag, gives false.
     */
    fun isUserOwner(): Boolean = userData?.impairedUser == true

    /**
     * flowArgs is passed separately because it is not in the handle and would otherwise be left
     * out of the bundle.
     */
    fun toBundle(): Bundle {
        return StateBundleFactory.create(savedStateHandle, flowArgs)
    }
}
