/*
 * Saves messages through the message store, either directly or wrapped in a Single.
 */
package galmenia.requests

import app.messages.CouchbaseMessageStore
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import io.reactivex.Single

class MessageSaver(private val messagesRepository:
  CouchbaseMessageStore
) {

    fun saveMessage(galmeniaMessage: GalmeniaMessage): GalmeniaMessage {
        return messagesRepository.save(galmeniaMessage)
    }

    fun saveMessageAsync(galmeniaMessage: GalmeniaMessage): Single<GalmeniaMessage> {
        // The save runs only on subscription, once per subscriber, and a thrown exception becomes
        // onError.
        return Single.fromCallable {
            saveMessage(galmeniaMessage)
        }
    }
}
