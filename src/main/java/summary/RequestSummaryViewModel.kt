/*
 * Turns the collected breakdown-request inputs into an ordered list of summary item factories,
 * published through LiveData, and checks whether the user's current position has moved too far
 * from the chosen device location. updateFromBuilder unpacks a BreakdownRequestBuilder into
 * updateSummary, which asks one private builder per section and drops the sections that return
 * null. Each factory looks up its text only when an observer of summaryData calls create(context).
 * recheckLocation is a suspending call that compares the distance against a provided maximum and
 * reports the result through exactly one of two callbacks.
 */
package summary

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel2.DamageCategory
import app.channel2.UsersBicycle
import app.damage.tracking.BreakdownRequestBuilder
import app.ext.Logger
import app.garage.PlateLabelFormatter
import app.injection.ResourceReader
import app.personaldetails.Salutation
import app.personaldetails.UserDataParcel
import breakdown.info.AdditionalInfoParcel
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationParcel
import location.LocationSelection
import location.isInGermany
import galmenia.requests.MaxLocationDistanceProvider
import de.renmeno.mobile.galmenia.ui.datepicker.SelectedTimeParcel

class RequestSummaryViewModel(
    private val licensePlateAndBrandFormatter: PlateLabelFormatter,
    private val summaryDateTimeFormatter: SummaryDateTimeFormatter,
    private val resourceProvider: ResourceReader,
    private val getGalmeniaMaxDistanceUseCase: MaxLocationDistanceProvider

) : ViewModel() {

    /**
     * Backing store for summaryData; each updateSummary call replaces the whole list rather than
     * changing single items.
     */
    private val summaryLiveData = MutableLiveData<List<SummaryItemFactory>>()

    /**
     * Returns the same MutableLiveData instance that updateSummary writes to.
     */
    val summaryData: MutableLiveData<List<SummaryItemFactory>>
        get() = summaryLiveData

    /**
     * Passes the builder's fields by position: flowCallback fills additionalInfo and valroTro
     * fills iAmTheVehicleOwner, so this argument order must match updateSummary's parameter list.
     */
    fun updateFromBuilder(builder: BreakdownRequestBuilder) {
        updateSummary(
            builder.flowType,
            builder.contact,
            builder.vehicleData,
            builder.user,
            builder.selectedTime,
            builder.flowCallback,
            builder.addressLines,
            builder.bicycleType,
            builder.valroTro
        )
    }

    /**
     * Sets LiveData.value directly, so it must be called on the main thread; each call replaces
     * the previous summary entirely.
     */
    fun updateSummary(
        damageType: DamageCategory,
        location: LocationParcel?,
        vehicle: VehicleData?,
        userDataParcel: UserDataParcel?,
        time: SelectedTimeParcel?,
        additionalInfo: AdditionalInfoParcel?,
        addressElements: List<String>,
        usersBicycle: UsersBicycle?,
        iAmTheVehicleOwner: Boolean?
    ) {
        // This order is the display order. listOfNotNull removes skipped sections, but the vehicle
        // section is always present because buildVehicleData never returns null.
        val summaryItems: List<SummaryItemFactory> = listOfNotNull(
            buildAddressData(location, addressElements),
            buildBreakdownCause(location, damageType),
            buildUserData(userDataParcel),
            buildVehicleData(vehicle, usersBicycle, iAmTheVehicleOwner),
            buildCommentData(additionalInfo),
            buildDateTimeData(time)
        )
        summaryLiveData.value = summaryItems
    }

    private fun buildAddressData(
        location: LocationParcel?,
        addressElements: List<String>
    ): SummaryAddressData? {
        // The section is dropped only when both inputs are missing; a set location with an empty
        // element list still yields an item whose address text is an empty string.
        return if (location == null && addressElements.isEmpty()) {
            null
        } else {
            SummaryAddressData(addressElements)
        }
    }

    private fun buildBreakdownCause(
        location: LocationParcel?,
        damageType: DamageCategory
    ): SummaryItemFactory? {
        // A bicycle breakdown located in Germany gets no cause section; every other case keeps it,
        // including a null location.
        if (location != null && location.isInGermany && damageType == DamageCategory.BICYCLE) {
            return null
        }
        // The description argument is always null here, so the cause item only shows the parent
        // and child labels.
        return SummaryBreakdownCauseData(
            damageType.label,
            null,
            damageType.parentLabel
        )
    }

    private fun buildDateTimeData(time: SelectedTimeParcel?): SummaryDateTimeData? {
        val startTime = time?.startTime
        val endTime = time?.endTime
        // Both ends of the range are required, so a parcel with only a start time produces no date
        // section.
        return if (startTime == null || endTime == null) {
            null
        } else {
            // Formatting happens here with the injected formatter, so SummaryDateTimeData only
            // holds finished text.
            val dateTime = summaryDateTimeFormatter.formatTimeRange(startTime, endTime)
            SummaryDateTimeData(dateTime)
        }
    }

    private fun buildUserData(userDataParcel: UserDataParcel?): PersonalDataSummaryFactory? {
        return if (userDataParcel != null) {
            // Matches the stored title against each Salutation key; an unknown or null title
            // leaves salutationLabel null instead of failing.
            val salutation = Salutation.values().find { it.key == userDataParcel.title }
            val salutationLabel =
                salutation?.labelRes?.let { res -> resourceProvider.getString(res) }
            PersonalDataSummaryFactory(
                salutationLabel,
                userDataParcel.name,
                userDataParcel.surname,
                userDataParcel.adacNumber,
                userDataParcel.telPrefix,
                userDataParcel.tel
            )
        } else null
    }

    private fun buildVehicleData(
        vehicleData: VehicleData?,
        usersBicycle: UsersBicycle?,
        iAmTheVehicleOwner: Boolean?
    ): SummaryItemFactory {
        val database = vehicleData?.garageVehicle
        // A bicycle takes precedence over any car data. Otherwise a garage vehicle gives a car
        // item, and no garage vehicle gives a placeholder that still carries the ownership flag.
        return if (usersBicycle != null) {
            SummaryBicycleVehicleData(usersBicycle)
        } else {
            if (database != null) {
                SummaryCarData(
                    licensePlateAndBrandFormatter.formatLabel(database),
                    database.series ?: "",
                    iAmTheVehicleOwner
                )
            } else {
                NoCarSummaryFactory(iAmTheVehicleOwner)
            }
        }
    }

    private fun buildCommentData(additionalInfo: AdditionalInfoParcel?): SummaryCommentData? {
        // A null parcel, a null description or an empty string all drop the comment section;
        // whitespace-only text is kept because only isNotEmpty is checked.
        return additionalInfo?.breakDownDescription?.takeIf { it.isNotEmpty() }
            ?.let { SummaryCommentData(it) }
    }

    /**
     * @return true, if the current location is farther away from the original location than the maximum distance
     */
    private fun shouldRecheckLocation(
        currentLocation: Location,
        originalLocation: Location
    ): Boolean {
        val distance = currentLocation.distanceTo(originalLocation)
        val maxLocationDistance = getGalmeniaMaxDistanceUseCase.getMaxLocationDistance()
        // The comparison is strict, so a distance exactly equal to the maximum counts as
        // acceptable.
        val shouldCheck = distance > maxLocationDistance
        Logger.log(
            this,
            "shouldRecheckLocation distance = $distance (acceptable= $maxLocationDistance), shouldCheck= $shouldCheck"
        )
        return shouldCheck
    }

    /**
     * Calls [onRecheckLocation] on the main thread when the current location is too far from the selected
     * device location, otherwise [noNeedForRecheck].
     */
    suspend fun recheckLocation(
        currentLocation: Location?,
        accidentLocation: LocationSelection?,
        onRecheckLocation: (Location, Location) -> Unit,
        noNeedForRecheck: () -> Unit
    ) {
        // Every path calls exactly one of the two callbacks, each on Main.
        withContext(Dispatchers.IO) {
            // Without a current position there is nothing to compare, so the result is treated as
            // needing no recheck.
            if (currentLocation == null) {
                withContext(Dispatchers.Main) { noNeedForRecheck() }
                return@withContext
            }
            // Only a DeviceLocation selection carries a reference position. Any other selection
            // type, a null selection or a parcel without a location falls through to
            // noNeedForRecheck.
            val reverseGeocodeParcel =
                (accidentLocation as? LocationSelection.DeviceLocation)?.reverseGeocodeParcel
            val originalLocation: Location? = reverseGeocodeParcel?.location
            @Suppress("IfThenToSafeAccess") if (originalLocation != null) {
                // The distance check runs inside the Main context, so the provider call and the
                // logging in shouldRecheckLocation happen on the main thread too.
                withContext(Dispatchers.Main) {
                    if (shouldRecheckLocation(
                            currentLocation,
                            originalLocation
                        )
                    ) {
                        onRecheckLocation(currentLocation, originalLocation)
                    } else {
                        noNeedForRecheck()
                    }
                }
            } else {
                withContext(Dispatchers.Main) { noNeedForRecheck() }
            }
        }
    }
}
