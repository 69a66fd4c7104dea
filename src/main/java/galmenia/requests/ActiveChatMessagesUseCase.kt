/*
 * Produces a shared hot stream of the latest known location for the active request. Each new
 * active request switches to that request's channel history, first emitting the location stored on
 * the request itself, then one summarized location per history update. Any value without
 * coordinates, including every EMPTY fallback, is dropped before sharing.
 */
package galmenia.requests

import app.channel2.ExtraLocationData
import app.channel2.StatusMessage
import app.ext.asHot
import de.renmeno.mobile.galmenia.apil.messages.domain.AuftragLocation
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import io.reactivex.Flowable

class ActiveChatMessagesUseCase(
    private val getActiveRequestUseCase: DriverTrackingStatusFlow,
    private val getMessagesUseCase: MessageListProvider
) {
    fun observeActiveRequest(): Flowable<ExtraLocationData> = getActiveRequestUseCase.observeActiveRequest()
        .switchMap { activeRequest ->
            Flowable.fromPublisher(channelMessages(activeRequest.serviceRequest.channelId))
                .startWith(requestLocation(activeRequest.serviceRequest))
        }
        .filter(ExtraLocationData::hasCoordinates)
        .asHot()

    private fun channelMessages(channelId: String): Flowable<ExtraLocationData> = getMessagesUseCase.observeHistory(channelId)
        .filter { it.messages != null }
        .map { it.messages }
        .map(::summarizeMessages)

    /**
     * Sorting newest first makes the most recent primary-identifier message with coordinates win;
     * with none, EMPTY is returned and later filtered out.
     */
    private fun summarizeMessages(messages: List<StatusMessage>) = messages
        .filter(StatusMessage::isPrimaryIdentifier)
        .sortedByDescending(StatusMessage::sentInstant)
        .firstOrNull { it.extraLocationData?.hasCoordinates == true }?.extraLocationData
        ?: ExtraLocationData.EMPTY

    private fun requestLocation(request: ServiceRequest): ExtraLocationData {
        val latitude = request.request.location?.latitude
        val longitude = request.request.location?.longitude
        // Both coordinates must be present; a location with only one of them yields EMPTY.
        return if (latitude != null && longitude != null)
            ExtraLocationData(AuftragLocation(latitude = latitude, longitude = longitude), null, null)
        else ExtraLocationData.EMPTY
    }
}
