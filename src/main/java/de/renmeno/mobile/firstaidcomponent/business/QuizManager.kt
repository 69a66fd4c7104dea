/*
 * Serves quiz definitions from a shared content document and keeps quiz results in a local
 * document. Definitions are cached in memory after their first read; results are read fresh on
 * every call. Icons are decoded from blobs stored on the same shared document.
 */
package de.renmeno.mobile.firstaidcomponent.business

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.squareup.moshi.Moshi

/**
 * Reads the first-aid quizzes document from the content database and keeps the results in the
 * local database.
 */
class QuizManager(private val documentStore: CouchbaseDocumentStore, private val moshi: Moshi) {

    /**
     * Null until the first load. An empty list is cached as well, so a missing document is not
     * reread until loadQuizzes is called again.
     */
    private var loaded: List<QuizInfo>? = null

    /** The quizzes last loaded; read from the database on first use. */
    val quizzes: List<QuizInfo> get() = loaded ?: loadQuizzes()

    /**
     * Always rereads the document and replaces the cache; a missing document or missing quiz list
     * gives an empty list.
     */
    fun loadQuizzes(): List<QuizInfo> {
        val quizzes = documentStore.getDocumentAs(DatabaseScope.SharedScope, DOCUMENT_ID, QuizzesDocument::class.java)
            ?.quizzes ?: emptyList()
        loaded = quizzes
        return quizzes
    }

    /**
     * Results are keyed by quizId; if two entries share an id, the later one wins.
     */
    fun loadResults(): Map<String, QuizResult> =
        (documentStore.getDocumentAs(DatabaseScope.LocalScope, RESULTS_ID, QuizzesResultDocument::class.java)
            ?.progressList ?: emptyList()).associateBy { it.quizId }

    /**
     * Read, merge, write: a new result replaces any earlier result for the same quizId and keeps
     * all others. Moshi turns the document into a plain map for the store.
     */
    fun saveResult(result: QuizResult) {
        val results = loadResults() + (result.quizId to result)
        @Suppress("UNCHECKED_CAST")
        val properties = moshi.adapter(QuizzesResultDocument::class.java)
            .toJsonValue(QuizzesResultDocument(results.values.toList())) as Map<String, Any>
        documentStore.saveDocument(DatabaseScope.LocalScope, RESULTS_ID, properties, true)
    }

    /**
     * Null when the document, the blob or its content is missing, or when the bytes cannot be
     * decoded into a bitmap.
     */
    fun getIconBitmap(icon: String): Bitmap? =
        documentStore.getDatabase(DatabaseScope.SharedScope).getDocument(DOCUMENT_ID)?.getBlob(icon)?.content
            ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    companion object {
        const val DOCUMENT_ID = "firstaid_quizzes"
        const val RESULTS_ID = "firstaid_quiz_results"
    }
}
