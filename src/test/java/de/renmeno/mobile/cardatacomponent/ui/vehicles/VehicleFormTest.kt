package de.renmeno.mobile.cardatacomponent.ui.vehicles

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.binding2.VehicleBasicInfoBinding
import app.ui.widget.AutocompleteItem
import backend.Identity
import backend.LocalBackend
import de.renmeno.mobile.galmenia.chooseEnvironment
import de.renmeno.coreui.BottomSheetSpinner
import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.VehicleColor
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import org.junit.After
import android.app.job.JobScheduler
import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService
import de.renmeno.mobile.galmenia.GalmeniaApp
import de.renmeno.mobile.logincomponent.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.ReflectionHelpers

/** The vehicle form, from "My vehicles", with the catalogue and garage of the backend replacement. */
@RunWith(AppTestRunner::class)
class VehicleFormTest {

    private val backend = LocalBackend().start()
    private val app get() = RuntimeEnvironment.getApplication() as GalmeniaApp

    @Before
    fun startOnLocalBackend() {
        backend.chooseEnvironment()
        SignIn.startProcess(app)
        assertEquals(backend.baseUrl(), CoreApiProvider.getInstance().configManager.getConfig().apimUrl)
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    private fun texts(activity: Activity): List<String> =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /** Lets background work and the form's validation timer run, with the main thread, until [done]. */
    private fun settle(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    /** Clicks the button that bears the text, in a dialog shown over the screen, else on the screen. */
    private fun clickButton(activity: FragmentActivity, text: Int) {
        val dialogs = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing } }
        val roots = dialogs.map { it.window!!.decorView } + activity.window.decorView
        roots.flatMap { views(it).toList() }.first { it is TextView && it.isShown && it.text == activity.getString(text) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun editorFrom(activity: Activity): VehicleEditActivity {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VehicleEditActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VehicleEditActivity::class.java, intent).setup().get()
    }

    private fun form(editor: VehicleEditActivity) = VehicleBasicInfoBinding.bind(editor.findViewById(R.id.ui_basic_info_include))

    private fun <T> BottomSheetSpinner.pick(matches: (T) -> Boolean) {
        @Suppress("UNCHECKED_CAST")
        selectPosition((0 until adapter!!.count).first { matches(adapter!!.getItem(it) as T) })
    }

    /** Picks [text] from the field's offers as a finger does: the field focused, its first letters typed, the offer tapped. */
    private fun AutoCompleteTextView.pick(text: String) {
        requestFocus()
        setText(text.take(2))
        settle("$text offered") { adapter.count > 0 }
        if (!isPopupShowing) showDropDown()
        ReflectionHelpers.getField<ListPopupWindow>(this, "mPopup").performItemClick((0 until adapter.count).first { (adapter.getItem(it) as AutocompleteItem).getText() == text })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Back on the list: it loads the vehicles again. */
    private fun ActivityController<VehicleListActivity>.returnTo(editor: VehicleEditActivity, shows: (List<String>) -> Boolean): List<String> {
        settle("the editor closes") { editor.isFinishing }
        pause().resume()
        settle("the list shows the change") { shows(texts(get())) }
        return texts(get())
    }

    /** "My vehicles" with none yet, whose add button has been pressed. */
    private fun openMyVehicles(): ActivityController<VehicleListActivity> {
        val list = Robolectric.buildActivity(VehicleListActivity::class.java).setup()
        settle("the empty list offers to add a vehicle") { texts(list.get()).contains(list.get().getString(R.string.cardata_vehicles_list_button_text_empty)) }
        clickButton(list.get(), R.string.cardata_vehicles_list_button_text_empty)
        return list
    }

    /** Adds a blue Volkswagen Golf, Euro 6, B-VW123 through the form; the list shows it. */
    private fun addCar(): ActivityController<VehicleListActivity> {
        val list = openMyVehicles()
        val editor = editorFrom(list.get())
        val form = form(editor)
        settle("the catalogue's manufacturers") { form.brandAutocomplete.adapter.count == 4 }
        form.brandAutocomplete.pick("Volkswagen")
        settle("the manufacturer's series") { form.seriesAutocomplete.adapter.count == 4 }
        form.seriesAutocomplete.pick("Golf")
        // the finger goes back to the brand and on to the series again: the brand is matched once more
        form.brandAutocomplete.requestFocus()
        form.seriesAutocomplete.requestFocus()
        form.vehicleColorSpinner.pick<VehicleColor> { it.name == "Blue" }
        form.vehicleEmission.pick<EmissionStandard> { it.text == "Euro 6" }
        form.vehiclePlatesEdit1.setText("B")
        form.vehiclePlatesEdit2.setText("VW123")
        val add = editor.findViewById<View>(R.id.uiVehicleAddButton)
        settle("the form can be saved") { add.isEnabled }
        add.performClick()

        list.returnTo(editor) { it.contains("B-VW123: Volkswagen") && it.contains("Golf") }
        return list
    }

    /** Runs the garage sync's job as the system runs what the app schedules. */
    private fun runGarageSync() {
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == GarageSyncJobService::class.java.name })
        Robolectric.buildService(GarageSyncJobService::class.java).create().get().onStartJob(null)
    }

    /** A car added through the form is listed; edited, the list shows the change; deleted, it is gone. */
    @Test
    fun carIsAddedEditedAndDeletedThroughTheForm() {
        val list = addCar()

        list.get().findViewById<ViewGroup>(R.id.uiRecyclerView).getChildAt(0).performClick()
        var editor = editorFrom(list.get())
        val form = form(editor)
        settle("the car's plate in the form") { form.vehiclePlatesEdit2.text.toString() == "VW123" }
        assertEquals("Golf", form.seriesAutocomplete.text.toString())
        form.vehiclePlatesEdit2.setText("VW456")
        val save = editor.findViewById<View>(R.id.uiVehicleEditButton)
        settle("the change can be saved") { save.isEnabled }
        save.performClick()
        list.returnTo(editor) { it.contains("B-VW456: Volkswagen") && !it.contains("B-VW123: Volkswagen") }

        list.get().findViewById<ViewGroup>(R.id.uiRecyclerView).getChildAt(0).performClick()
        editor = editorFrom(list.get())
        editor.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        shadowOf(Looper.getMainLooper()).idle()
        clickButton(editor, R.string.cardata_delete_vehicle_button_text_confirm_delete)
        list.returnTo(editor) { shown -> shown.none { it.contains("Volkswagen") } }
    }

    /**
     * A car added while logged out stays on the device (the garage refuses the user's calls); after
     * login the garage sync sends it to the garage and takes the vehicles the garage holds.
     */
    @Test
    fun garageSyncAfterLoginSendsTheCarAndTakesTheGaragesVehicles() {
        val list = addCar()
        assertTrue(backend.garage().vehicles().isEmpty())

        SignIn.fromSettings(app)
        // the sign-in screen returns once the identity is stored; the app's user-data stream takes the
        // user on a thread of its own, and the garage sync made before that keeps the car with no user
        settle("the app has the user's data") { app.userDataRepository.loadUserData().userId == Identity.USER_ID }
        var polls = 0
        // the app schedules the job again on each start of home and each save: run it now and then
        settle("the garage holds the car") { if (polls++ % 50 == 0) runGarageSync(); backend.garage().vehicles().size == 1 }
        val held = backend.garage().vehicles().single()
        // blue is colour 6 of the bundled colours, Euro 6 has the value 6
        assertEquals(listOf("Volkswagen", "Golf", 6.0, 6.0, mapOf("Kreis" to "B", "Nummer" to "VW123")),
            listOf(held["Marke"], held["Baureihe"], held["FahrzeugFarbe"], held["EuroNorm"], held["Zulassung"]))

        // a vehicle added on another device of the user
        backend.garage().save(held - "ReferenceId" + mapOf("Marke" to "Opel", "Baureihe" to "Astra", "Zulassung" to mapOf("Kreis" to "M", "Nummer" to "OA77")))
        polls = 0
        // the list loads on resume: reload it now and then until the sync has stored the vehicle
        settle("the list shows both") { if (polls++ % 50 == 0) { runGarageSync(); list.pause().resume() }; texts(list.get()).containsAll(listOf("M-OA77: Opel", "Astra", "B-VW123: Volkswagen")) }
        assertEquals(2, backend.garage().vehicles().size)
    }

    /** A foreign plate left empty shows the form's error, and nothing is saved. */
    @Test
    fun emptyPlateShowsItsErrorAndSavesNothing() {
        val editor = editorFrom(openMyVehicles().get())
        val form = form(editor)
        form.vehiclePlatesType.performClick()
        form.brandAutocomplete.setText("Opel")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(editor.getString(R.string.cardata_vehicle_details_label_invalid_entry), form.vehiclePlatesAbroadLayout.error)
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        val add = editor.findViewById<View>(R.id.uiVehicleAddButton)
        assertFalse(add.isEnabled)
        add.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isFinishing)
        assertTrue(backend.garage().vehicles().isEmpty())
    }
}
