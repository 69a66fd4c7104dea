package app.messages

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope.LocalScope
import com.couchbase.lite.Expression.intValue
import com.couchbase.lite.Expression.property
import com.couchbase.lite.Expression.string
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import ma.r_2

internal class CouchbaseMessageStore(
    private val couchbase: CouchbaseDocumentStore,
    moshi: r_2
) {

    private val messageAdapter = moshi.c(GalmeniaMessage::class.java)

    /**
     * Removes every matching document one at a time.
     */
    fun deleteByChannel(channelId: String) {
        couchbase.queryDocuments(
            LocalScope,
            queryType = "GALMENIA_MESSAGE",
            where = property("channelId").equalTo(string(channelId))
        ).forEach { couchbase.deleteDocument(LocalScope, it.documentId) }
    }

    fun findByChannelAndId(channelId: String, messageId: Int): GalmeniaMessage? {
        val query = couchbase.queryDocuments(
            LocalScope,
            queryType = "GALMENIA_MESSAGE",
            where = property("channelId").equalTo(string(channelId)).and(property("MessageId").equalTo(intValue(messageId)))
        )
        // No match and duplicate matches both give null rather than picking one document.
        return if (query.size != 1) {
            null
        } else {
            query.first().properties.let { messageAdapter.e(it) }
        }
    }

    /**
     * Documents whose properties decode to null are dropped rather than failing the whole list.
     */
    fun getAll(): List<GalmeniaMessage> = couchbase.queryDocuments(LocalScope, queryType = "GALMENIA_MESSAGE").mapNotNull {
        messageAdapter.e(it.properties)
    }

    fun findByChannel(channelId: String): List<GalmeniaMessage> = couchbase.queryDocuments(
        LocalScope,
        queryType = "GALMENIA_MESSAGE",
        where = property("channelId").equalTo(string(channelId))
    ).mapNotNull {
        messageAdapter.e(it.properties)
    }

    fun save(message: GalmeniaMessage): GalmeniaMessage {
        // The cast throws ClassCastException if the adapter does not return a mutable map.
        val props = messageAdapter.m(message) as MutableMap<String, Any>
        // These two properties are what the queryType and channelId filters above match on.
        props["type"] = "GALMENIA_MESSAGE"
        props["channelId"] = message.messageDetails.channelId
        couchbase.saveDocument(
            LocalScope,
            documentId = "${message.messageDetails.channelId}${message.messageId}",
            properties = props
        )
        return message
    }
}
