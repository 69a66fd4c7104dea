/*
 * Builds a local feed message saying the user cancelled a breakdown request. Only the channel id
 * comes from the request. The send time is the current moment, the service type is always the
 * breakdown service, and the title and text are string resources resolved through the given
 * context.
 */
package app.di.factories

import android.content.Context
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaAuftrag
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessageDetails
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaService
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import org.threeten.bp.Instant
import app.channel2.RequestState
import app.channel2.ServiceType

class CancelledMessageFactory(private val context: Context) {

	fun createCancelledMessage(request: ServiceRequest): GalmeniaMessage {
		val channelId = request.channelId
		// formatOrNull returns null instead of throwing, so sendTime can be null if formatting
		// fails.
		val sendTime = Instant.now().formatOrNull()
		val serviceType = ServiceType.BREAKDOWN_SERVICE.serviceType
		val action = RequestState.UserCancelled.primaryName

		val service = GalmeniaService(
			serviceType = serviceType,
			auftrag = GalmeniaAuftrag(
				action = action,
				messageTitle = context.getString(R.string.galmenia_request_cancelled_feed_status_label),
				messageText = context.getString(R.string.galmenia_request_cancelled_feed_message)
			)
		)
		val messageDetails =
			GalmeniaMessageDetails(channelId = channelId, sendTime = sendTime, service = service)
		// The id is the constant -1, so every message built here carries the same id.
		return GalmeniaMessage(messageId = -1, messageDetails = messageDetails)
	}
}
