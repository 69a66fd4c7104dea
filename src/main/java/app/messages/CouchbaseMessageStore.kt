/*
 * Stores messages as local Couchbase documents tagged with the type "GALMENIA_MESSAGE" and reads
 * them back by passing the stored properties through a Moshi adapter. Every query and delete
 * filters on that type. The by-channel lookups also filter on the channelId property, which save
 * copies out of the message details so that these filters can match.
 */
package app.messages

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope.LocalScope
import com.couchbase.lite.Expression.intValue
import com.couchbase.lite.Expression.property
import com.couchbase.lite.Expression.string
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import com.squareup.moshi.Moshi

class CouchbaseMessageStore(
    private val couchbase: CouchbaseDocumentStore,
    moshi: Moshi
) {

    private val messageAdapter = moshi.adapter(GalmeniaMessage::class.java)

    /**
     * Deletes the matches one at a time by document id, after the query has returned its full
     * list.
     */
    fun deleteByChannel(channelId: String) {
        couchbase.queryDocuments(
            LocalScope,
            type = "GALMENIA_MESSAGE",
            filterExpression = property("channelId").equalTo(string(channelId))
        ).forEach { couchbase.deleteDocument(LocalScope, it.id) }
    }

    fun findByChannelAndId(channelId: String, messageId: Int): GalmeniaMessage? {
        val query = couchbase.queryDocuments(
            LocalScope,
            type = "GALMENIA_MESSAGE",
            filterExpression = property("channelId").equalTo(string(channelId)).and(property("MessageId").equalTo(intValue(messageId)))
        )
        // Zero matches and two or more matches both give null, so the caller gets a message only
        // when the pair is unique.
        return if (query.size != 1) {
            null
        } else {
            query.first().properties.let { messageAdapter.fromJsonValue(it) }
        }
    }

    /**
     * mapNotNull leaves out every document that the adapter converts to null.
     */
    fun getAll(): List<GalmeniaMessage> = couchbase.queryDocuments(LocalScope, type = "GALMENIA_MESSAGE").mapNotNull {
        messageAdapter.fromJsonValue(it.properties)
    }

    fun findByChannel(channelId: String): List<GalmeniaMessage> = couchbase.queryDocuments(
        LocalScope,
        type = "GALMENIA_MESSAGE",
        filterExpression = property("channelId").equalTo(string(channelId))
    ).mapNotNull {
        messageAdapter.fromJsonValue(it.properties)
    }

    fun save(message: GalmeniaMessage): GalmeniaMessage {
        // The cast expects the adapter to serialize the message into a mutable map, so the two
        // keys below can be added to it.
        val props = messageAdapter.toJsonValue(message) as MutableMap<String, Any>
        props["type"] = "GALMENIA_MESSAGE"
        props["channelId"] = message.messageDetails.channelId
        couchbase.saveDocument(
            LocalScope,
            docId = "${message.messageDetails.channelId}${message.messageId}",
            properties = props
        )
        return message
    }
}
