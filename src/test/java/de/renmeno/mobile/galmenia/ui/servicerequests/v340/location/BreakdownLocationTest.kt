/*
 * Tests the breakdown-location step of the service-request screen under Robolectric against a
 * local backend, starting from either a device position or a manual address and ending at the next
 * navigation destination. Each test starts the activity, feeds a simulated GPS fix to the shadowed
 * LocationManager and taps the location pill. It then polls the view tree until the expected text
 * appears, because the geocoding reply arrives off the main thread. Clicks climb from the matched
 * text to the nearest clickable ancestor. Results are read from the activity-scoped
 * ServiceRequestViewModel and from the nav host's current destination.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import backend.LocalBackend
import de.renmeno.mobile.galmenia.startAppOnIt
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity
import galmenia.flow.ServiceRequestViewModel
import location.LocationSelection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class BreakdownLocationTest {

    /**
     * Started when the test instance is built, and JUnit builds a new instance for each test, so
     * each test gets its own backend; stopBackend shuts it down afterwards.
     */
    private val backend = LocalBackend().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startOnLocalBackend() {
        backend.startAppOnIt()
        // Granted before any activity starts, so the request screen can read the simulated
        // position without asking the user for permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The request screen as the home screen's "Request breakdown help" starts it. */
    private fun startRequest(): ServiceRequestActivity {
        val activity = Robolectric.buildActivity(ServiceRequestActivity::class.java, Intent(app, ServiceRequestActivity::class.java)).setup().visible().get()
        idle()
        return activity
    }

    /**
     * With the default zero duration, only tasks already due are run. A longer duration also
     * advances the paused main looper's clock, which fires delayed posts such as the five-second
     * GPS fallback.
     */
    private fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * Walks the tree depth first, yielding a parent before its children; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    private fun shown(root: View, text: String): TextView? =
        views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** Waits (the geocoding request runs off the main thread) until the text is shown. */
    private fun awaitText(root: View, text: String): TextView {
        // 200 rounds of a 50 ms real sleep plus 50 ms of looper time give a background reply about
        // ten seconds of wall time before the assertion error.
        repeat(200) {
            shown(root, text)?.let { return it }
            Thread.sleep(50)
            idle(Duration.ofMillis(50))
        }
        throw AssertionError("\"$text\" not shown")
    }

    /** Clicks the view that shows the text, or the row around it that takes the click. */
    private fun click(root: View, text: String) {
        var view: View = awaitText(root, text)
        // Text views inside list rows often do not take clicks themselves, so this climbs the
        // parents until one does.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Using the activity as owner returns the same instance the screen's fragments share, so the
     * test reads the state they wrote.
     */
    private fun flow(activity: ServiceRequestActivity) = ViewModelProvider(activity)[ServiceRequestViewModel::class.java]

    private fun destination(activity: ServiceRequestActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_service_request) as NavHostFragment).navController.currentDestination!!.id

    /**
     * The device's position is reverse geocoded by the backend, the nearest address is listed and
     * chosen, and going on hands the location in Germany to the breakdown-type step.
     */
    @Test
    fun devicePositionIsReverseGeocodedAndGoesOnToBreakdownType() {
        val activity = startRequest()
        searchAt(activity, 48.1376, 11.5754)
        val root = activity.window.decorView
        awaitText(root, "Marienplatz 1")
        awaitText(root, "80331 München")
        // Takes the first recorded request, waiting up to one second, and the assertion checks
        // that it was the reverse-geocode call.
        val request = backend.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/solvitor/ReverseGeocheck_EXT", request.path)

        click(root, activity.getString(R.string.galmenia_select_location_button_continue))
        // The cast fails the test if the chosen location was stored as any other kind of
        // selection.
        val location = flow(activity).accidentLocation as LocationSelection.ReverseGeocodedFromMap
        assertEquals("DE", location.reverseGeocodeParcel.countryCodeIso)
        assertEquals(R.id.breakdown_type_selection, destination(activity))
    }

    /** A dangerous place found there is warned of (the bundled warning) before going on. */
    @Test
    fun dangerousPlaceIsWarnedOfBeforeGoingOn() {
        val activity = startRequest()
        searchAt(activity, 48.9121, 11.5031)
        awaitText(activity.window.decorView, "A9 km 512")
        click(activity.window.decorView, activity.getString(R.string.galmenia_select_location_button_continue))

        // The warning is shown as a dialog, so its own decor view is searched rather than the
        // activity's.
        val warning = ShadowDialog.getLatestDialog().window!!.decorView
        awaitText(warning, "You are in a dangerous place")
        click(warning, activity.getString(R.string.galmenia_dangerous_location_continue))
        assertEquals(R.id.breakdown_type_selection, destination(activity))
    }

    /** The device reports its position and the user asks for the addresses there. */
    private fun searchAt(activity: ServiceRequestActivity, latitude: Double, longitude: Double) {
        val position = Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            // An accuracy of 10 m and the current time make the simulated position a complete fix.
            it.accuracy = 10f
            it.time = System.currentTimeMillis()
        }
        // The shadow hands the fix to registered listeners, and idle then runs the callbacks
        // queued on the main looper.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(position)
        idle()
        // The chip button inside the location pill asks for the addresses at the reported
        // position.
        activity.findViewById<View>(R.id.uiBreakdownLocationPill).findViewById<View>(R.id.uiChipButton).performClick()
    }

    /**
     * Without a position the GPS content shows after five seconds; its manual entry takes an
     * address in another country, which goes on to the vehicle step (no breakdown type abroad).
     */
    @Test
    fun withoutPositionTheGpsContentLeadsToAManualAddressAbroad() {
        val activity = startRequest()
        // No position was simulated in this test, so six seconds of looper time passes the
        // five-second wait and brings up the GPS content.
        idle(Duration.ofSeconds(6))
        val gps = ShadowDialog.getLatestDialog().window!!.decorView
        awaitText(gps, activity.getString(R.string.galmenia_gps_disabled_title_label_android))
        click(gps, activity.getString(R.string.galmenia_gps_disabled_button_text_manual_entry_android))

        val root = activity.window.decorView
        activity.findViewById<View>(R.id.countrySpinner).performClick()
        idle()
        // The country spinner offers its choices in a dialog, so "Austria" is searched for and
        // clicked there.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Austria")
        listOf(R.id.map_address_place to "Salzburg", R.id.map_address_zip to "5020", R.id.map_address_street to "Getreidegasse", R.id.map_address_number to "9")
            .forEach { (id, text) -> activity.findViewById<TextView>(id).text = text }
        val proceed = activity.findViewById<View>(R.id.uiManualAddressEntryContinue)
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        idle()

        val location = (flow(activity).accidentLocation as LocationSelection.ManualAddress).location
        assertEquals("AT", location.countryCodeIso2)
        assertEquals("Salzburg", location.place)
        // An address in Austria is not a valid accident location, and navigation skips breakdown
        // type and goes to the vehicle step.
        assertTrue(!flow(activity).isAccidentLocationValid())
        assertEquals(R.id.vehicle_selection, destination(activity))
    }
}
