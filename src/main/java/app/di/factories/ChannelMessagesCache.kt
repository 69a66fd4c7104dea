/*
 * Keeps one ChannelMessages per channel id in a HashMap and creates it on first request. Later
 * callers for the same channel share its replayed flow and poll loop.
 */
package app.di.factories

import app.messages.MessageRepository
import app.service.request.ServiceRequestManager
import galmenia.requests.ObserveServiceRequestMessagesUseCase

class ChannelMessagesCache(
    private val messagesManager: MessageRepository,
    private val serviceRequestManager: ServiceRequestManager,
    private val fetchRequestMessagesUseCase: ObserveServiceRequestMessagesUseCase
) {

    private val cache = hashMapOf<String, ChannelMessages>()

    fun getChannelMessages(channelId: String): ChannelMessages {
        // Entries are never removed here, so each ChannelMessages lives as long as this cache.
        return cache.getOrPut(channelId, {
            ChannelMessages(channelId, messagesManager, serviceRequestManager, fetchRequestMessagesUseCase)
        })
    }
}
