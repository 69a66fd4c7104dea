package de.renmeno.mobile.galmenia.ui.servicerequests.v340

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.channel2.BicycleType
import app.channel2.DamageCategory
import app.channel2.UsersBicycle
import app.damage.tracking.formatId
import app.garage.PlateLabelFormatter
import backend.LocalBackend
import de.renmeno.mobile.galmenia.startAppOnIt
import breakdown.info.AdditionalInfoParcel
import de.renmeno.coreui.ClearingEditText
import de.renmeno.coreui.PrefixSpinnerInputLayout
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.LicensePlate
import de.renmeno.mobile.cardatacomponent.domain.VehicleType
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleEditActivity
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import galmenia.flow.ServiceRequestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId

/** The request steps after the location, walked as a user does from the home screen's button. */
@RunWith(AppTestRunner::class)
class ServiceRequestStepsTest {

    private val backend = LocalBackend().start()
    private lateinit var activity: ServiceRequestActivity

    @Before
    fun startOnLocalBackend() {
        backend.startAppOnIt()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * A car breaks down in Germany: the kind of help, the vehicle kind, an added vehicle, the damage,
     * the contact, the note and the time window reach the flow's state, and the request sent from
     * it carries them all.
     */
    @Test
    fun carBreakdownIsSentWithWhatWasEntered() {
        val flow = startRequest()
        leaveLocationInGermany()

        clickText(R.string.galmenia_service_request_breakdown_type_assistance_title)
        clickText(R.string.galmenia_service_request_vehicle_type_motor_title)
        assertEquals(R.id.vehicle_selection, destination())

        // a vehicle added from the step comes back from the vehicle form and is picked
        clickText(R.string.cardata_select_vehicle_button_text_add_vehicle)
        val form = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VehicleEditActivity::class.java.name, form.intent.component!!.className)
        val vehicle = VehicleData(vehicleType = VehicleType.Passengercar,
            garageVehicle = GarageVehicle(licensePlate = LicensePlate("B", "AB 123"), series = "Golf"))
        shadowOf(activity).receiveResult(form.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_PICKED_VEHICLE", vehicle))
        idle()
        clickText(PlateLabelFormatter().formatLabel(vehicle.garageVehicle))
        assertEquals(vehicle, flow.vehicleData)

        // in Germany the damage's kind is taken as it is
        assertEquals(R.id.damage_type_selection, destination())
        clickText(R.string.galmenia_select_damage_list_item_tyres)
        assertEquals(DamageCategory.TIRES.toString(), flow.requestType)
        assertEquals(R.id.user_vehicle_data, destination())

        // the contact: without a phone number the step does not go on
        leaveContact()
        assertEquals("Muster", flow.userData!!.surname)

        // a note, and a time window chosen through the day and time pickers (their first offer)
        activity.findViewById<EditText>(R.id.filled_edit_box).setText("flat tyre, next to the bakery")
        clickText(R.string.additional_info_select_time)
        activity.findViewById<View>(R.id.pick_date_and_time).performClick()
        idle()
        clickText("OK", latestDialog())
        clickText("OK", latestDialog())
        val shown = activity.findViewById<TextView>(R.id.pick_date_and_time).text.toString()
        clickText(R.string.additional_info_continue)
        assertEquals(AdditionalInfoParcel(false, null, "flat tyre, next to the bakery"), flow.additionalInfoParcel)
        val window = flow.selectedTimeParcel!!
        assertEquals(shown, SimpleDateFormat("dd.MM.yyyy | HH:mm").format(window.startTime) + "-" + SimpleDateFormat("HH:mm").format(window.endTime))
        assertEquals(R.id.summary, destination())

        // the description edited from the summary: the step opens on the chosen window, which stays
        editCard(R.string.galmenia_summary_comment_label)
        assertEquals(R.id.ui_radio_select_time, activity.findViewById<RadioGroup>(R.id.ui_radio_group).checkedRadioButtonId)
        assertEquals(shown, activity.findViewById<TextView>(R.id.pick_date_and_time).text.toString())
        clickText(R.string.additional_info_continue)
        assertEquals(window, flow.selectedTimeParcel)

        // sent from the summary
        clickText(R.string.galmenia_request_summary_button_text_send_request)
        val body = until { backend.serviceRequests().received().firstOrNull() }.body
        // in Germany the owner is not asked, so no answer goes
        assertNull(body["IstFahrzeugHalter"])
        // the address picked at the location step goes as its found position
        val position = body["Position"] as Map<*, *>
        assertEquals(48.13743, position["Breitengrad"])
        assertEquals("DE", position["Land"])
        assertEquals(listOf("B AB123", "Golf"), listOf("Kennzeichen", "Baureihe").map { (body["Fahrzeug"] as Map<*, *>)[it] })
        assertEquals("3", (body["Schadendiagnose"] as Map<*, *>)["Schaden"])
        assertEquals("flat tyre, next to the bakery", (body["Schadendiagnose"] as Map<*, *>)["Bemerkung"])
        assertEquals(window.startTime.formatId(), (body["Terminwunsch"] as Map<*, *>)["ZeitfensterBeginn"])
        val user = body["AppUser"] as Map<*, *>
        assertEquals("Muster", user["Nachname"])
        assertEquals("+491711234567", user["MobiltelefonNummer"])
    }

    /** Abroad the location step leads to the vehicle, then the owner is asked and the damage is narrowed down. */
    @Test
    fun abroadWithoutVehicleTheOwnerAndDamageDetailAreAsked() {
        val flow = startRequest()
        leaveLocationAbroad()
        assertEquals(R.id.vehicle_selection, destination())

        clickText(R.string.galmenia_vehicles_list_button_text_continue_without_vehicle)
        clickText(R.string.galmenia_vehicles_list_dialog_no_vehicles_btn_continue, latestDialog())
        assertNull(flow.vehicleData)
        clickText(R.string.galmenia_vehicle_ownership_my_vehicle)
        assertEquals(true, flow.iAmVehicleOwner)

        clickText(R.string.galmenia_select_damage_list_item_tyres)
        clickText(R.string.galmenia_select_damage_list_item_tyres_no_spare)
        assertEquals(DamageCategory.TIRE_NO_SPARE.toString(), flow.requestType)
        assertEquals(R.id.user_vehicle_data, destination())
    }

    /** A bicycle: its kind after the hint, then the plate the user says it has. */
    @Test
    fun bicycleWithLicencePlate() {
        val flow = eBikeWithPlateAnnounced()
        activity.findViewById<EditText>(R.id.bicycleLicensePlateInput).setText("XY 12")
        clickText(R.string.galmenia_bicycle_license_plate_continue)

        assertEquals(UsersBicycle(BicycleType.EBike, "XY 12"), flow.userSelectedUsersBicycle)
        assertEquals(VehicleType.Pedelec, flow.vehicleData!!.vehicleType)
        assertEquals("XY 12", flow.vehicleData!!.garageVehicle!!.licensePlate!!.number)
        assertEquals(R.id.user_vehicle_data, destination())
    }

    /** A plate announced but left empty: the bicycle is taken as one without a plate. */
    @Test
    fun emptyLicencePlateCountsAsNone() {
        val flow = eBikeWithPlateAnnounced()
        clickText(R.string.galmenia_bicycle_license_plate_continue)

        assertEquals(UsersBicycle(BicycleType.EBike, ""), flow.userSelectedUsersBicycle)
        assertEquals(VehicleType.Bike, flow.vehicleData!!.vehicleType)
        assertNull(flow.vehicleData!!.garageVehicle!!.licensePlate)
    }

    /**
     * The summary shows what the steps took, a card's edit leads back to its step, and its send
     * button sends the request with it all (the device still where the location was taken: no
     * question); the request screen then closes (back to the home screen).
     */
    @Test
    fun summaryShowsTheRequestAndSendsIt() {
        bicycleRequestAtSummary()
        val texts = views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.any { it.endsWith("Max Muster") })
        assertTrue(texts.toString(), texts.any { it.contains(activity.getString(R.string.galmenia_summary_bicycle_license_plate_format, "XY 12")) })
        assertTrue(texts.toString(), "chain broken" in texts)

        editCard(R.string.galmenia_summary_user_data_label)
        assertEquals(R.id.user_vehicle_data, destination())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.summary, destination())

        clickText(R.string.galmenia_request_summary_button_text_send_request)
        val body = until { backend.serviceRequests().received().firstOrNull() }.body
        assertEquals(48.13743, (body["Position"] as Map<*, *>)["Breitengrad"])
        assertEquals("XY12", (body["Fahrzeug"] as Map<*, *>)["Kennzeichen"])
        assertEquals("chain broken", (body["Schadendiagnose"] as Map<*, *>)["Bemerkung"])
        assertEquals("Muster", (body["AppUser"] as Map<*, *>)["Nachname"])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
    }

    /** The device has moved far from the breakdown location since it was chosen: sending asks first, and "request help anyway" sends. */
    @Test
    fun movedFarTheSummaryAsksAndHelpAnywaySends() {
        movedFarAndAsked()
        clickText(R.string.galmenia_location_changed_request, latestDialog())
        assertEquals("DE", (until { backend.serviceRequests().received().firstOrNull() }.body["Position"] as Map<*, *>)["Land"])
    }

    /** Asked the same, "determine again" starts the request anew and sends nothing. */
    @Test
    fun movedFarDetermineAgainStartsOverUnsent() {
        movedFarAndAsked()
        clickText(R.string.galmenia_location_changed_redetermine, latestDialog())
        assertEquals(ServiceRequestActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(backend.serviceRequests().received().isEmpty())
    }

    /** The summary's cancel asks first: back keeps the request, cancel ends the flow and sends nothing. */
    @Test
    fun cancelFromTheSummaryEndsTheFlowUnsent() {
        bicycleRequestAtSummary()
        clickText(R.string.galmenia_service_request_summary_cancel)
        clickText(R.string.galmenia_service_request_summary_cancel_dialog_back, latestDialog())
        assertFalse(activity.isFinishing)

        clickText(R.string.galmenia_service_request_summary_cancel)
        clickText(R.string.galmenia_service_request_summary_cancel, latestDialog())
        assertTrue(activity.isFinishing)
        assertTrue(backend.serviceRequests().received().isEmpty())
    }

    /**
     * An e-bike with plate XY 12 in Munich (taken with the map centred on the device), the contact
     * entered, a note for the helper: at the summary.
     */
    private fun bicycleRequestAtSummary() {
        eBikeWithPlateAnnounced(centredOnDevice = true)
        activity.findViewById<EditText>(R.id.bicycleLicensePlateInput).setText("XY 12")
        clickText(R.string.galmenia_bicycle_license_plate_continue)
        leaveContact()
        activity.findViewById<EditText>(R.id.filled_edit_box).setText("chain broken")
        clickText(R.string.additional_info_continue)
        assertEquals(R.id.summary, destination())
    }

    /** Clicks the edit button of the summary card under [label]. */
    private fun editCard(label: Int) {
        val card = views(activity.window.decorView).first { it.id == R.id.uiLabel && (it as TextView).text == activity.getString(label) }.parent as View
        card.findViewById<View>(R.id.uiEditButton).performClick()
        idle()
    }

    /**
     * At the summary, the device moves to Berlin and send is clicked: the location-changed question shows, the send button given back.
     */
    private fun movedFarAndAsked() {
        bicycleRequestAtSummary()
        moveDeviceTo(52.5200, 13.4050)
        clickText(R.string.galmenia_request_summary_button_text_send_request)
        until { views(latestDialog()).firstOrNull { it is TextView && it.text == activity.getString(R.string.galmenia_location_changed_title) } }
        assertTrue(activity.findViewById<View>(R.id.uiConfirmButton).isEnabled)
    }

    private fun moveDeviceTo(latitude: Double, longitude: Double) {
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis() + 60_000
        })
        idle()
    }

    /** In Germany a bicycle after the hint: an e-bike (confirm waits for a kind), which has a plate. */
    private fun eBikeWithPlateAnnounced(centredOnDevice: Boolean = false): ServiceRequestViewModel {
        val flow = startRequest()
        leaveLocationInGermany(centredOnDevice)
        clickText(R.string.galmenia_service_request_breakdown_type_assistance_title)
        clickText(R.string.galmenia_service_request_vehicle_type_bike_title)
        clickText(R.string.galmenia_bicycle_hint_confirm, latestDialog())
        assertEquals(DamageCategory.BICYCLE.toString(), flow.requestType)
        assertEquals(R.id.bicycle_type_selection, destination())
        assertFalse(activity.findViewById<View>(R.id.uiBicycleTypeConfirmButton).isEnabled)
        clickText(R.string.galmenia_bicycle_type_list_item_e_bike)
        clickText(R.string.galmenia_bicycle_type_confirm)
        clickText(R.string.galmenia_bicycle_type_license_plate_alert_button_yes, latestDialog())
        return flow
    }

    /** The time window first offered starts on the half hour, at least an hour ahead, and spans two hours; choosing as soon as possible drops it. */
    @Test
    fun offeredTimeWindowIsRoundedAndAsSoonAsPossibleDropsIt() {
        val flow = eBikeWithPlateAnnounced()
        clickText(R.string.galmenia_bicycle_license_plate_continue)
        // an hour from the moment the step opens, give or take the seconds that rounding cuts off
        val earliest = System.currentTimeMillis() + Duration.ofMinutes(59).toMillis()
        leaveContact()
        val latest = System.currentTimeMillis() + Duration.ofMinutes(90).toMillis()

        clickText(R.string.additional_info_select_time)
        val window = flow.selectedTimeParcel!!
        val start = Instant.ofEpochMilli(window.startTime).atZone(ZoneId.systemDefault())
        assertTrue(start.minute % 30 == 0 && start.second == 0)
        // a window that would run over midnight starts at the next midnight instead
        assertTrue(window.startTime >= earliest && (window.startTime <= latest || start.toLocalTime() == LocalTime.MIDNIGHT))
        assertEquals(Duration.ofHours(2).toMillis(), window.endTime - window.startTime)

        clickText(R.string.additional_info_asap)
        clickText(R.string.additional_info_continue)
        assertNull(flow.selectedTimeParcel)
        assertEquals(R.id.summary, destination())
    }

    /** The contact step filled as a user does; its continue button waits for the phone number. */
    private fun leaveContact() {
        val next = until { activity.findViewById<View>(R.id.continue_button)?.takeIf { it.isShown } }
        listOf(R.id.user_data_name_TI to "Max", R.id.user_data_surname_TI to "Muster", R.id.adacNumberTI to "123456789")
            .forEach { (id, text) -> activity.findViewById<ClearingEditText>(id).text = text }
        idle()
        assertFalse(next.isEnabled)
        activity.findViewById<PrefixSpinnerInputLayout>(R.id.uiPhoneInputLayout).text = "01711234567"
        idle()
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        assertEquals(R.id.additional_info, destination())
    }

    /** Opens the request as the home screen's button does. */
    private fun startRequest(): ServiceRequestViewModel {
        val home = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get()
        idle()
        home.findViewById<View>(R.id.startNewBreakdownRequest).performClick()
        val intent = until { shadowOf(home).nextStartedActivity }
        activity = Robolectric.buildActivity(ServiceRequestActivity::class.java, intent).setup().visible().get()
        idle()
        return ViewModelProvider(activity)[ServiceRequestViewModel::class.java]
    }

    /**
     * The location step: the device's position in Munich, its address as reverse geocoding finds it
     * (searched from the pill, or with the map centred on the device).
     */
    private fun leaveLocationInGermany(centredOnDevice: Boolean = false) {
        val position = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.1376
            longitude = 11.5754
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(position)
        idle()
        if (centredOnDevice) activity.findViewById<View>(R.id.ui_center_on_location).performClick()
        else activity.findViewById<View>(R.id.uiBreakdownLocationPill).findViewById<View>(R.id.uiChipButton).performClick()
        clickText("Marienplatz 1")
        clickText(R.string.galmenia_select_location_button_continue)
        assertEquals(R.id.breakdown_type_selection, destination())
    }

    /** The location step without a position: an address in Austria entered by hand. */
    private fun leaveLocationAbroad() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        clickText(R.string.galmenia_gps_disabled_button_text_manual_entry_android, latestDialog())
        activity.findViewById<View>(R.id.countrySpinner).performClick()
        idle()
        clickText("Austria", latestDialog())
        listOf(R.id.map_address_place to "Salzburg", R.id.map_address_zip to "5020", R.id.map_address_street to "Getreidegasse", R.id.map_address_number to "9")
            .forEach { (id, text) -> activity.findViewById<TextView>(id).text = text }
        activity.findViewById<View>(R.id.uiManualAddressEntryContinue).performClick()
        idle()
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_service_request) as NavHostFragment

    private fun destination() = navHost().navController.currentDestination!!.id

    private fun latestDialog(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    private fun clickText(text: Int, root: View = activity.window.decorView) = clickText(activity.getString(text), root)

    /** Clicks the view that shows the text, or the row it sits in, as a finger would. */
    private fun clickText(text: String, root: View = activity.window.decorView) {
        var view = until { views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main thread run until [value] gives something (the app loads on its io threads). */
    private fun <T : Any> until(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came")
    }
}
