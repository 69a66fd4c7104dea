/*
 * Exposes the active breakdown request and its message history as LiveData for a status screen.
 * The active request stream feeds the channel info, the phone number and the per-request flags. A
 * second subscription switches to the message history of the current request's channel. Each
 * mediator property recomputes from its sources whenever one of them emits: buttonState combines
 * the messages, the request's time window and the flags through a RequestStateResolver, and
 * headerText chooses between a target address taken from the messages and the request's own
 * address elements.
 */
package breakdown.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.breakdown2.isHandicapped
import app.channel2.FormattedStatusMessage
import app.channel2.RequestState
import app.di.factories.PickupTime
import app.di.factories.RequestStateResolver
import app.di.factories.ServiceTypeResolver
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDescType
import org.threeten.bp.Instant
import galmenia.requests.ActiveRequestSelector
import galmenia.requests.MessageListProvider
import galmenia.requests.ObserveRequestsUseCase

class RequestStatusViewModel(
    activeRequestUseCase: ObserveRequestsUseCase,
    val getMessagesUseCase: MessageListProvider,
    private val latestPrimaryMessageFormatter: ActiveRequestSelector,
    private val germanLocationUseCase: ServiceTypeResolver,
) : ViewModel() {

    /**
     * Unwraps the emitted wrapper, so downstream maps see either the request itself or null.
     */
    private val activeRequest = activeRequestUseCase.observeRequests().toLiveData().map { it?.value }

    val channelInfo: LiveData<ServiceRequestIdAndServiceCountryType?> = MediatorLiveData<ServiceRequestIdAndServiceCountryType?>().apply {
        fun update() {
            val value = activeRequest.value?.let { request ->
                ServiceRequestIdAndServiceCountryType(request.serviceRequest.channelId, germanLocationUseCase.resolveServiceType(request.serviceRequest))
            }

            // Assigning only on change means observers are not notified again when a new emission
            // yields an equal channel id and service type.
            if (this.value != value) {
                this.value = value
            }
        }

        addSource(activeRequest) { update() }
    }

    /**
     * switchMap drops the previous channel's history when a new request emission arrives, so the
     * messages come only from the latest request's channel.
     */
    private val operations =
        activeRequestUseCase.observeRequests().switchMap {
            getMessagesUseCase.observeHistory(it.value?.serviceRequest?.channelId.orEmpty())
        }.toLiveData()

    private val location = operations.map {
        // Takes the first target location that has coordinates, in the list's own order rather
        // than by send time. The result is null when no message has one or the list is missing.
        it?.messages?.mapNotNull { it.extraLocationData?.targetLocation }?.filter { it.hasCoordinates() }
            ?.firstOrNull()
    }

    private val messages = operations.map { it?.messages }
    private val isAccident = activeRequest.map {
        it?.serviceRequest?.request?.damage?.damage == DamageDescType.ACCIDENT
    }
    private val isUserVerified = activeRequest.map {
        it?.serviceRequest?.request?.appUser?.isHandicapped() ?: false
    }

    val loadingState = MutableLiveData(true)

    private val isDangerousLocation =
        activeRequest.map { it?.serviceRequest?.additionalData?.isDangerousLocation }

    internal val statusMessage: LiveData<FormattedStatusMessage?> =
        messages.map { latestPrimaryMessageFormatter.findActiveRequest(it) }

    val phoneNumber = activeRequest.map { it?.serviceRequest?.request?.appUser?.phoneNumber }

    val buttonState: MediatorLiveData<PickupTime?> = MediatorLiveData<PickupTime?>().apply {
        fun resolveState() {
            // newest message first
            val messages = messages.value.orEmpty().sortedByDescending { it.sentInstant }
            // start and activeTrip both come from the newest message that carries etaInfo, so they
            // describe the same message.
            val start =
                messages.firstOrNull { it.extraLocationData?.etaInfo != null }?.sentInstant
            val activeTrip =
                messages.firstOrNull { it.extraLocationData?.etaInfo != null }?.extraLocationData?.etaInfo
            val preferredDate = activeRequest.value?.serviceRequest?.request?.preferredDate

            // Instant.parse expects ISO-8601 text and throws on anything else, and that exception
            // would escape from this mediator callback.
            val departure = preferredDate?.timeWindowStart?.let { Instant.parse(it) }
            val arrival = preferredDate?.timeWindowEnd?.let { Instant.parse(it) }

            // The lambda reads the sorted list, so it tests whether the most recent message's
            // action is Callback. It is false when there are no messages.
            val resolver = RequestStateResolver { messages.firstOrNull()?.action == RequestState.Callback }
            resolver.setDeparture(departure)
            resolver.setArrival(arrival)
            resolver.setStartTime(start)
            resolver.setActiveTrip(activeTrip)
            // Flags that have not emitted yet count as false.
            resolver.setHasArrivalTime(isDangerousLocation.value ?: false)
            resolver.setHasDepartureTime(isUserVerified.value ?: false)
            resolver.setExtra(isAccident.value ?: false)

            value = resolver.resolveState()
        }

        addSource(isDangerousLocation) { resolveState() }
        addSource(messages) { resolveState() }
        addSource(isAccident) { resolveState() }
        addSource(isUserVerified) { resolveState() }
    }

    val headerText: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        fun resolveText() {
            val elements =
                activeRequest.value?.serviceRequest?.addressElements()?.joinToString(separator = "\n")
            val locationElements =
                location.value?.addressLines?.joinToString(separator = "\n")

            // The location's address wins. For example, lines ["A","B"] yield "A\nB" even when the
            // request has its own elements. If the location lines are missing or blank, the
            // request's joined elements are used, and the result is null when both are blank.
            value = listOf(locationElements, elements).firstOrNull { !it.isNullOrBlank() }
        }

        addSource(activeRequest) { resolveText() }
        addSource(location) { resolveText() }
    }
}
