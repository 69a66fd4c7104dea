/*
 * Cancels the service request stored for a channel: it looks up the request, gathers the channel's
 * messages, sends a cancel call to the backend, then saves a locally built cancelled message and
 * emits true. The steps run as one RxJava Single chain built from small function objects, with
 * each step's output feeding the next. A networking failure of the cancel call fails the whole
 * Single, while any other failure of that call is swallowed so the cancelled message is still
 * saved. Error state in MessageStateHolder is reset only after the cancel call succeeds.
 */
package galmenia.requests

import app.apim.ServiceFactory
import app.breakdown2.BreakdownLocation2
import app.breakdown2.Language
import app.channel2.serviceTypeResolution
import app.di.factories.CancelledMessageFactory
import app.di.factories.isNetworkingProblem
import app.messages.MessageRepository
import app.messages.MessageStateHolder
import app.service.request.ServiceRequestManager
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestService
import de.renmeno.mobile.galmenia.apil.service.domain.CancelRequest
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Locale

/**
 * Cancels a service request.
 */
class CancelServiceRequestUseCase(
	private val serviceRequestManager: ServiceRequestManager,
	private val messagesManager: MessageRepository,
	private val generatedGalmeniaMessageFactory: CancelledMessageFactory,
	private val messageApiErrorInteractor: MessageStateHolder,
	private val saveMessageUseCase: MessageSaver,
	private val service: ServiceRequestService,
	private val currentLanguageType: CurrentLanguageProvider
) : (String) -> Single<Boolean> {
	
	/**
	 * Secondary constructor that builds the ServiceRequestService from the given ServiceFactory
	 * instead of taking it directly.
	 */
	constructor(
		serviceRequestManager: ServiceRequestManager,
		messagesManager: MessageRepository,
		generatedGalmeniaMessageFactory: CancelledMessageFactory,
		messageApiErrorInteractor: MessageStateHolder,
		saveMessageUseCase: MessageSaver,
		currentLanguageType: CurrentLanguageProvider,
		apilBuilder: ServiceFactory
	) : this(
		serviceRequestManager,
		messagesManager,
		generatedGalmeniaMessageFactory,
		messageApiErrorInteractor,
		saveMessageUseCase,
		apilBuilder.createService(ServiceRequestService::class.java),
		currentLanguageType
	)
	
	fun cancel(channelId: String): Single<Boolean> = invoke(channelId)
	
	/**
	 * The lookup runs lazily on subscription; if no request exists for the channel, the !! throws
	 * and fromCallable turns that into an error Single, so nothing is cancelled.
	 */
	override fun invoke(channelId: String): Single<Boolean> = 
		Single.fromCallable { serviceRequestManager.findByChannelId(channelId)!! }
			.flatMap(ServiceRequestCancelFlow()::invoke)
	
	private inner class ServiceRequestCancelFlow : (ServiceRequest) -> SingleSource<out Boolean> {
		// The channel's stored messages are collected into one list.
		override fun invoke(request: ServiceRequest): SingleSource<out Boolean> =
			messagesManager.observeMessages(request.channelId)
				.toList()
				.flatMap(CancelServiceCall(request)::invoke)
				.flatMap(SaveCancelledMessageStep(request, generatedGalmeniaMessageFactory, saveMessageUseCase)::invoke)
		
		private inner class CancelServiceCall(private val request: ServiceRequest) : 
			(List<GalmeniaMessage>) -> SingleSource<out List<GalmeniaMessage>> {
			
			override fun invoke(messages: List<GalmeniaMessage>): SingleSource<out List<GalmeniaMessage>> {
				val serviceType = request.request.serviceType
				val appUser = request.request.appUser
				// serviceType falls back to the PanneInland value when the request has none, and
				// the language value comes from the default device locale via
				// CurrentLanguageProvider.
				val cancelRequest = CancelRequest(
					request.request.correlationId,
					serviceType ?: BreakdownLocation2.PanneInland.value,
					null,
					messages.latestRunningOrder(),
					request.response.intermediateClaimId,
					request.response.channelId,
					appUser?.phoneNumber,
					currentLanguageType()
						.value
				)
				// On success the gathered messages are passed on and API errors are reset; a
				// failure that is not a networking problem also yields the messages, so only
				// networking problems stop the chain.
				return service.cancelServiceRequest(cancelRequest)
					.map { messages }
					.doOnSuccess(ClearErrorsConsumer(messageApiErrorInteractor)::invoke)
					.onErrorResumeNext(CancelErrorRecovery(messages)::invoke)
			}
		}
	}
	
	private class ClearErrorsConsumer(
		private val messageApiErrorInteractor: MessageStateHolder
	) : (List<GalmeniaMessage>) -> Unit {
		override fun invoke(it: List<GalmeniaMessage>) {
			messageApiErrorInteractor.reset()
		}
	}
	
	private class CancelErrorRecovery(
		private val messages: List<GalmeniaMessage>
	) : (Throwable) -> SingleSource<out List<GalmeniaMessage>> {
		override fun invoke(it: Throwable): SingleSource<out List<GalmeniaMessage>> =
			if (it.isNetworkingProblem()) Single.error(it) else Single.just(messages)
	}
	
	private class SaveCancelledMessageStep(
		private val request: ServiceRequest,
		private val messageFactory: CancelledMessageFactory,
		private val saveMessageUseCase: MessageSaver
	) : (List<GalmeniaMessage>) -> SingleSource<out Boolean> {
		override fun invoke(messages: List<GalmeniaMessage>): SingleSource<out Boolean> {
			val message = messageFactory.createCancelledMessage(request)
			// The saved message is discarded and mapped to true, so the use case emits true
			// whenever saveMessage returns without throwing.
			return Single.fromCallable { saveMessageUseCase.saveMessage(message) }
				.map(ReturnTrueFunction::invoke)
		}
		
		private object ReturnTrueFunction : (GalmeniaMessage) -> Boolean {
			override fun invoke(it: GalmeniaMessage): Boolean = true
		}
	}
	
	private fun List<GalmeniaMessage>.latestRunningOrder(): Int? {
		// The second sort is stable, so the final order is newest sendTime first, with a missing
		// sendTime compared as an empty string and so placed last, and equal times ordered by
		// descending messageId; the first primary-service message carrying a running order number
		// wins, or null if there is none.
		val orderId = this
			.sortedWith(MessageTimeComparator())
			.sortedWith(MessageIdComparator())
			.filter { it.messageDetails?.service?.auftrag?.runningOrderNumber != null }
			.firstOrNull { it.messageDetails?.service.serviceTypeResolution().isPrimaryService }
			?.messageDetails?.service?.auftrag?.runningOrderNumber
		return orderId
	}
	
	private class MessageTimeComparator : Comparator<GalmeniaMessage> {
		override fun compare(o1: GalmeniaMessage, o2: GalmeniaMessage): Int =
			o2.messageId.compareTo(o1.messageId)
	}
	
	private class MessageIdComparator : Comparator<GalmeniaMessage> {
		override fun compare(o1: GalmeniaMessage, o2: GalmeniaMessage): Int =
			(o2.messageDetails?.sendTime ?: "").compareTo(o1.messageDetails?.sendTime ?: "")
	}
	
	class CurrentLanguageProvider : () -> Language {
		/**
		 * Example: a default locale of de_DE yields German, while fr_FR or en_US yields English.
		 */
		override fun invoke(): Language =
			if (Locale.getDefault().language == Locale.GERMAN.language) Language.German
			else Language.English
	}
	
}
