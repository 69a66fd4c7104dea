/*
 * Exposes the latest location state for a replacement vehicle as LiveData. It subscribes to the
 * message stream for that vehicle and maps each StatusMessage to a MessageState. Consecutive equal
 * states are dropped, and the result is converted for observation by the UI. The map tile URL is
 * read once, when the model is built.
 */
package de.renmeno.mobile.galmenia.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.channel2.Channel
import app.channel2.StatusMessage
import de.renmeno.mobile.galmenia.ui.messages.MessageState.LocatedMessage
import de.renmeno.mobile.galmenia.ui.messages.MessageState.NoLocationMessage
import galmenia.requests.DelegatingStringProvider

/**
 * An Android MessagesViewModel for providing service messages.
 */
class MessagesViewModel(
    private val lastLocationMessageUseCase: ServiceMessagesFlow,
    mapTileUrlUseCase: DelegatingStringProvider,
) : ViewModel() {

    /**
     * Invokes the provider a single time at construction, so the value stays fixed for the
     * lifetime of this ViewModel.
     */
    val mapTileUrl: String = mapTileUrlUseCase()

    /**
     * Each call builds a new, independent LiveData chain. distinctUntilChanged relies on
     * data-class equality, so a repeated message with identical title, phone and location fields
     * does not notify observers again.
     */
    fun getMessage(serviceIdentifier: Channel.Composite.ReplacementVehicle): LiveData<MessageState> {
        return lastLocationMessageUseCase.observeMessages(serviceIdentifier)
            .map(MessageMapper)
            .distinctUntilChanged()
            .toLiveData()
    }

    /**
     * A stateless singleton, so the same mapper instance is shared by every getMessage call.
     */
    private object MessageMapper : (StatusMessage) -> MessageState {

        override fun invoke(message: StatusMessage): MessageState {
            return when {
                // Branches are checked in order, and the richest variant wins. For example,
                // address A with geolocation G gives MapAndAddressMessage. G alone gives
                // MapMessage, A alone gives AddressMessage, and neither gives NoLocationMessage. A
                // null title becomes an empty string.
                message.serviceAddress != null && message.serviceGeolocation != null -> LocatedMessage.MapAndAddressMessage(
                    title = message.title.orEmpty(),
                    phone = message.servicePhone,
                    geolocation = message.serviceGeolocation,
                    address = message.serviceAddress
                )

                message.serviceGeolocation != null -> LocatedMessage.MapMessage(
                    title = message.title.orEmpty(),
                    phone = message.servicePhone,
                    geolocation = message.serviceGeolocation,
                )

                message.serviceAddress != null -> LocatedMessage.AddressMessage(
                    title = message.title.orEmpty(),
                    phone = message.servicePhone,
                    address = message.serviceAddress
                )

                else -> NoLocationMessage
            }
        }
    }
}
