package galmenia.requests

import app.channel2.StatusMessage
import app.di.factories.InitialMessageMapper
import app.messages.MessageRepository
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import io.reactivex.Flowable

class ObserveServiceRequestMessagesUseCase(private val messagesManager: MessageRepository,
                                           private val statusMessageFactory: InitialMessageMapper
) {
    /**
     * Each latest message on the request's channel is parsed. createMessage(request) is built
     * once, when this method is called.
     */
    fun observeMessages(request: ServiceRequest): Flowable<StatusMessage> = messagesManager.observeLatestMessage(request.channelId)
            .map(statusMessageFactory::parseMessage)
            .startWith(statusMessageFactory.createMessage(request))

}
