package app.damage.tracking

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.activerequest.ActiveRequestFragment
import app.channel2.Channel
import app.personaldetails.UserDataParcel
import app.push2.PushMessagingService
import app.service.request.LocationState
import backend.LocalBackend
import backend.ServiceRequests
import breakdown.info.AdditionalInfoParcel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import completedrequests.CompletedRequestsFragment
import dialogs.CancelConfirmDialog
import de.renmeno.mobile.cardatacomponent.business.VehicleData
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.cardatacomponent.domain.LicensePlate
import de.renmeno.mobile.galmenia.startAppOnIt
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.GalmeniaApp
import de.renmeno.mobile.galmenia.business.DeleteAllMessagesWorker
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.vm.MiniMapViewModel
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import de.renmeno.mobile.galmenia.ui.messages.MapAndMessagesActivity
import de.renmeno.mobile.galmenia.ui.messages.MessagesActivity
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary.RequestSummaryFragment
import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView
import de.renmeno.mobile.logincomponent.SignIn
import galmenia.flow.ServiceRequestViewModel
import location.GeoAddress
import location.LocationParcel
import location.LocationSelection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers

/**
 * A breakdown request through the app's own send path (the flow state filled as the request
 * flow's steps fill it) to the backend replacement, and its life on the home screen.
 */
@RunWith(AppTestRunner::class)
class BreakdownRequestTest {

    private val backend = LocalBackend().start()

    @Before
    fun startOnLocalBackend() {
        backend.startAppOnIt()
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds (the app polls every 15 s). */
    private fun waitFor(what: String, seconds: Long = 40, detail: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what ${detail()}")
    }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    private fun shownTexts(home: Activity): List<String> =
        views(home.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    private fun fragments(manager: FragmentManager): Sequence<Fragment> =
        manager.fragments.asSequence().flatMap { sequenceOf(it) + fragments(it.childFragmentManager) }

    /** The state the steps leave: location, damage, vehicle, user data, additional info. */
    private fun flowState(phone: String, state: ServiceRequestViewModel = ServiceRequestViewModel(SavedStateHandle())) = state.apply {
        accidentLocation = LocationSelection.DeviceLocation(
            GeoAddress("DE", "solvitor", 52.5308, 13.3847),
            LocationParcel("Deutschland", "D", "DE", "Berlin", "10115", "Invalidenstr.", "1", true)
        )
        requestType = "TIRES"
        vehicleData = VehicleData(garageVehicle = GarageVehicle(brand = "VW", series = "Golf", licensePlate = LicensePlate(district = "B", number = "AB 123")))
        userData = UserDataParcel("HERR", "Max", "Muster", "+49", phone, "max@example.org", false, null, "DE")
        additionalInfoParcel = AdditionalInfoParcel(false, "next to the bakery", "flat tyre")
    }

    private fun send(home: HomescreenActivity, state: ServiceRequestViewModel, listener: ServiceRequestSender.ServiceRequestListener): ServiceRequestSender {
        val active = fragments(home.supportFragmentManager).filterIsInstance<ActiveRequestFragment>().first()
        return ServiceRequestSender(home, active.navigator, Provider { SendingDialogFragment() }, home.pushManager, listener, SendingController()).apply {
            prefilledBuilder = BreakdownRequestBuilder(state.toBundle())
            send()
        }
    }

    private class Listener : ServiceRequestSender.ServiceRequestListener {
        var completed = false
        override fun onDismissed() {}
        override fun onCancelled() {}
        override fun onComplete() {
            completed = true
        }
    }

    /**
     * The request goes out with what was entered, the home screen shows it, the helper's arrival
     * time and position follow the dispatch centre, and completion moves it to completed requests.
     */
    @Test
    fun requestIsSentShownTrackedAndCompleted() {
        val controller = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        val home = controller.get()
        val request = sentAndShown(controller)
        val body = request.body

        val position = body["Position"] as Map<*, *>
        assertEquals("Invalidenstr.", position["Strasse"])
        assertEquals("Berlin", position["Ort"])
        assertEquals(52.5308, position["Breitengrad"])
        assertEquals("next to the bakery", position["Zusatzinfo"])
        assertEquals("VW", (body["Fahrzeug"] as Map<*, *>)["Marke"])
        assertEquals("B AB123", (body["Fahrzeug"] as Map<*, *>)["Kennzeichen"])
        assertEquals(mapOf("Schaden" to "3", "Bemerkung" to "flat tyre"), body["Schadendiagnose"])
        val user = body["AppUser"] as Map<*, *>
        assertEquals("Muster", user["Nachname"])
        assertEquals("+491711234567", user["MobiltelefonNummer"])

        // a helper is assigned: the arrival time and the helper's position appear
        val arrival = Instant.now().plus(40, ChronoUnit.MINUTES)
        backend.serviceRequests().assignHelper(request.channelId, arrival, 52.50, 13.30)
        // the panel shows the arrival as the app's pickup time (local date and time, to the minute)
        val clock = LocalDateTime.ofInstant(arrival, ZoneId.systemDefault()).truncatedTo(ChronoUnit.MINUTES).toString()
        val miniMap = ViewModelProvider(home)[MiniMapViewModel::class.java]
        waitFor("the arrival time", detail = { shownTexts(home) }) {
            home.findViewById<TextView>(R.id.ui_eta_time)?.text?.toString() == clock
        }
        waitFor("the helper's position", detail = { miniMap.mapState.value }) { miniMap.mapState.value?.driverLocation == LocationState.Location(52.50, 13.30) }

        // the helper moves toward the breakdown location
        backend.serviceRequests().moveHelper(request.channelId, 0.5)
        val moved = request.helperPosition()
        waitFor("the helper's new position") { miniMap.mapState.value?.driverLocation == LocationState.Location(moved[0], moved[1]) }

        // completed: the request moves to the completed requests
        backend.serviceRequests().complete(request.channelId)
        waitFor("the completed request") {
            fragments(home.supportFragmentManager).any { it is CompletedRequestsFragment && it.isAdded }
        }
        assertFalse(fragments(home.supportFragmentManager).any { it is ActiveRequestFragment && it.childFragmentManager.fragments.any { f -> f.javaClass.simpleName == "ActiveRequestMapFragment" } })

        // the completed request opens its messages, the service desk's text among them (the map and
        // completion messages carry no text for the timeline)
        waitFor("the completed request's item") { home.findViewById<View>(R.id.primaryServiceItem)?.isShown == true }
        home.findViewById<View>(R.id.primaryServiceItem).performClick()
        val messages = shadowOf(home).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, messages.component!!.className)
        val screen = Robolectric.buildActivity(MessagesActivity::class.java, messages).setup().visible().get()
        val timeline = views(screen.window.decorView).filterIsInstance<RecyclerView>().first()
        waitFor("the timeline", detail = { shownTexts(screen) }) {
            timeline.scrollToPosition(timeline.adapter!!.itemCount - 1)
            idle()
            "Request received" in shownTexts(screen)
        }
    }

    /**
     * Sends the request, waits for the sending dialog to confirm, and comes back to the home screen
     * (the request flow's activity covered it while it sent), whose active-request panel shows the
     * request: its message, where, the number to call back.
     */
    private fun sentAndShown(controller: ActivityController<HomescreenActivity>): ServiceRequests.Request {
        val home = controller.get()
        idle()
        val listener = Listener()
        send(home, flowState("01711234567"), listener)
        waitFor("the request to be received") { backend.serviceRequests().received().isNotEmpty() }
        waitFor("the send to complete", 10) {
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
            listener.completed
        }
        controller.pause().stop().restart().start().resume()
        waitFor("the active request panel", detail = { shownTexts(home) }) {
            shownTexts(home).containsAll(listOf("Your request", "Invalidenstr. 1\n10115 Berlin", "+491711234567"))
        }
        return backend.serviceRequests().received().single()
    }

    /**
     * The app starts anew on the request screen's summary (as Android brings it back), and the
     * request sent from it is listed beside the earlier, completed request, not instead of it.
     */
    @Test
    fun earlierRequestStaysListedAfterASendInANewProcess() {
        val controller = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        val earlier = sentAndShown(controller)
        backend.serviceRequests().complete(earlier.channelId)
        waitFor("the panel to leave") { "Your request" !in shownTexts(controller.get()) }
        controller.pause().stop().destroy()

        SignIn.startProcess(RuntimeEnvironment.getApplication() as GalmeniaApp)
        val screen = Robolectric.buildActivity(ServiceRequestActivity::class.java).setup().visible().get()
        flowState("01719876543", ViewModelProvider(screen)[ServiceRequestViewModel::class.java])
        val navHost = screen.supportFragmentManager.findFragmentById(R.id.nav_host_service_request) as NavHostFragment
        navHost.navController.navigate(R.id.summary)
        idle()
        val summary = navHost.childFragmentManager.fragments.filterIsInstance<RequestSummaryFragment>().single()
        summary.requireView().findViewById<View>(R.id.uiConfirmButton).performClick()
        waitFor("the request to be sent", 10) {
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
            screen.isFinishing
        }
        val latest = backend.serviceRequests().received().last()
        assertEquals(setOf(earlier.channelId, latest.channelId), summary.serviceRequestManager.getServiceRequests().map { it.channelId }.toSet())
    }

    /**
     * Cancelled from the panel: after the confirmation the cancel reaches the backend with the
     * request's claim, and the panel gives way to the home screen's default content.
     */
    @Test
    fun requestCancelledFromThePanel() {
        val controller = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        val home = controller.get()
        val request = sentAndShown(controller)

        home.findViewById<View>(R.id.ui_action_cancel_end).performClick()
        idle()
        val confirm = fragments(home.supportFragmentManager).filterIsInstance<CancelConfirmDialog>().single()
        views(confirm.requireDialog().window!!.decorView)
            .first { it is TextView && it.text.toString() == home.getString(R.string.galmenia_cancel_confirm_dialog_button_confirm) }
            .performClick()
        waitFor("the cancellation") { backend.storno().isCancelled(request.intermediateClaimId) }
        assertTrue(request.isEnded())
        waitFor("the panel to leave", detail = { shownTexts(home) }) { "Your request" !in shownTexts(home) }
    }

    /**
     * The dispatch centre books a replacement vehicle: the panel lists it as a secondary service,
     * whose map-and-messages screen shows the service partner's address, call button and message.
     */
    @Test
    fun replacementVehicleOpensItsMapAndMessages() {
        val controller = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        val home = controller.get()
        val request = sentAndShown(controller)

        backend.serviceRequests().bookReplacementVehicle(request.channelId, "Car Rental Mitte", "Chausseestr. 10", "10115",
            "Berlin", "DE", 52.5290, 13.3840, "+49 30 1234567")
        waitFor("the secondary service", detail = { shownTexts(home) }) { "Replacement vehicle booked" in shownTexts(home) }
        val services = home.findViewById<SecondaryServicesView>(R.id.secondaryServicesView)
        views(services).filterIsInstance<RecyclerView>().single().getChildAt(0).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(MapAndMessagesActivity::class.java.name, started.component!!.className)
        assertEquals(Channel.Composite.ReplacementVehicle.Clubmobil(request.channelId), started.getParcelableExtra<Channel>("ServiceIdentifier"))

        // a phone's height: on the default 470dp screen the map, partner and buttons leave the messages no room
        RuntimeEnvironment.setQualifiers("+h800dp")
        val screen = Robolectric.buildActivity(MapAndMessagesActivity::class.java, started).setup().visible().get()
        waitFor("the service partner and its message", detail = { shownTexts(screen) }) {
            shownTexts(screen).containsAll(listOf("Car Rental Mitte", "Chausseestr. 10", "10115", "Berlin", "Germany",
                "A replacement vehicle is ready for you at Car Rental Mitte, Chausseestr. 10, 10115 Berlin."))
        }
        screen.findViewById<View>(R.id.uiCallButton).apply { assertTrue(isShown) }.performClick()
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+49301234567", call.dataString)
    }

    /**
     * The daily cleanup: a request with a message older than the expiry (an hour outside release
     * builds) is deleted when the cleanup's worker runs.
     */
    @Test
    fun expiredRequestIsDeletedByTheDailyCleanup() {
        val controller = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        val home = controller.get()
        val request = sentAndShown(controller)
        // the completion comes with a send time two hours back
        backend.channelMessages().useClock(Clock.offset(Clock.systemUTC(), Duration.ofHours(-2)))
        backend.serviceRequests().complete(request.channelId)
        waitFor("the panel to leave") { "Your request" !in shownTexts(home) }
        val requests = fragments(home.supportFragmentManager).filterIsInstance<ActiveRequestFragment>().first().navigator
        assertNotNull(requests.findByChannelId(request.channelId))

        cleanupAsWorkManagerRunsIt(home)
        assertNull(requests.findByChannelId(request.channelId))
    }

    /** Runs the daily cleanup's worker once, made by the worker factory of the app's WorkManager configuration. */
    private fun cleanupAsWorkManagerRunsIt(home: Activity) {
        val workManager = WorkManagerImpl.getInstance(home)
        val configuration = workManager.configuration
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, configuration.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(home.applicationContext, DeleteAllMessagesWorker::class.java.name, parameters)
        assertEquals(ListenableWorker.Result.success(), (worker as RxWorker).createWork().blockingGet())
    }

    /** The system status says the service desk takes no requests: the home button opens no request flow. */
    @Test
    fun unavailableSystemStatusKeepsTheFlowClosed() {
        backend.setSystemStatus(false, true)
        val home = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get()
        idle()
        home.findViewById<View>(R.id.startNewBreakdownRequest).performClick()
        waitFor("the error dialog") { fragments(home.supportFragmentManager).any { it.javaClass.simpleName == "ServiceErrorDialog" } }
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertNotNull(backend.takeRequest(1, TimeUnit.SECONDS))
        assertTrue(backend.serviceRequests().received().isEmpty())
    }

    /**
     * A push for the dispatch centre's new message, delivered as Firebase delivers it (to the
     * manifest's messaging service, on a worker thread), is shown as a notification with the
     * message's text; tapped, it opens the home screen with the push's data, which takes the
     * notification away and shows the new arrival time.
     */
    @Test
    fun pushOfANewMessageIsNotifiedAndOpensTheHomeScreen() = pushOfANewMessageIsNotifiedAndOpensTheHomeScreen(toRunningHome = false)

    private fun pushOfANewMessageIsNotifiedAndOpensTheHomeScreen(toRunningHome: Boolean) {
        val controller = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible()
        val home = controller.get()
        val request = sentAndShown(controller)
        // the push service reaches the device by the token the request carried
        assertEquals(PushMessagingService.getToken(), (request.body["NotificationInfos"] as Map<*, *>)["NotificationToken"])

        val arrival = Instant.now().plus(40, ChronoUnit.MINUTES)
        backend.serviceRequests().assignHelper(request.channelId, arrival, 52.50, 13.30)
        val message = backend.channelMessages().messages(request.channelId).last()
        val auftrag = ((message["MessageData"] as Map<*, *>)["service"] as Map<*, *>)["auftrag"] as Map<*, *>
        val data = Bundle().apply {
            putString("channelId", request.channelId)
            putString("messageId", message["MessageId"].toString())
            putString("title", auftrag["messageTitle"] as String)
            putString("body", auftrag["messageText"] as String)
        }
        val declared = home.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(home.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(declared.serviceInfo.name) as Class<FirebaseMessagingService>).create().get()
        thread { service.onMessageReceived(RemoteMessage(data)) }.join()
        idle()

        val notifications = shadowOf(home.getSystemService(NotificationManager::class.java))
        val notification = notifications.allNotifications.single()
        assertEquals("Helper assigned", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(auftrag["messageText"], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        val opened = shadowOf(home.application).nextStartedActivity
        assertEquals(HomescreenActivity::class.java.name, opened.component!!.className)
        val pushed = opened.getBundleExtra(PushMessagingService.EXTRA_PUSH_MESSAGE)!!
        assertEquals(listOf(request.channelId, "2"), listOf(pushed.getString("channelId"), pushed.getString("messageId")))
        if (toRunningHome) {
            controller.newIntent(opened)
            assertTrue(notifications.allNotifications.isEmpty())
            return
        }
        val reopened = Robolectric.buildActivity(HomescreenActivity::class.java, opened).setup().visible().get()
        assertTrue(notifications.allNotifications.isEmpty())
        val clock = LocalDateTime.ofInstant(arrival, ZoneId.systemDefault()).truncatedTo(ChronoUnit.MINUTES).toString()
        waitFor("the arrival time", detail = { shownTexts(reopened) }) {
            reopened.findViewById<TextView>(R.id.ui_eta_time)?.text?.toString() == clock
        }
    }

    /** The push tapped while the home screen runs reaches that screen as its new intent, which takes the notification away. */
    @Test
    fun pushTappedWhileTheHomeScreenRunsIsHandledThere() = pushOfANewMessageIsNotifiedAndOpensTheHomeScreen(toRunningHome = true)
}
