/*
 * Loads the accident checklist document from the shared Couchbase scope and maps it into nested
 * Moshi-annotated models. loadChecklist wraps the synchronous store read in a Single, so the read
 * runs only when subscribed, on whatever scheduler the caller chooses, and anything thrown by
 * getDocumentAs arrives as onError. Items and bullet groups resolve their display text on each
 * access through LocalizedStrings.string and their own localizations list. Phone entries hold
 * plain strings.
 */
package de.renmeno.mobile.galmenia.business

import androidx.annotation.Keep
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.LocalizedStrings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.renmeno.mobile.core.db.CouchbaseLocalization
import io.reactivex.Single
import location.LegalDocument

class AccidentChecklistManager(private val couchbaseWrapper: CouchbaseDocumentStore) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class AccidentChecklistModel(
        @Json(name = "type")
        val type: String = "accident_checklist_localized",
        val checklist: List<ChecklistItem>)

    @Keep
    @JsonClass(generateAdapter = true)
    data class ChecklistItem(
        val bullet: ChecklistBullets?,
        val call: ChecklistPhone?,
        @Json(name = "localizations")
        override val localizations: List<CouchbaseLocalization>
    ) : LocalizedStrings()
    {
        val text: String? get() = string("text")
        val title: String? get() = string("title")
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class ChecklistBullets(
        @Json(name = "keys")
        internal val keys: List<String>?,
        @Json(name = "localizations")
        override val localizations: List<CouchbaseLocalization>
    ) :  LocalizedStrings()
    {

        /**
         * Each key is resolved through string(key), and keys that resolve to null are dropped, so
         * the result can be shorter than keys. For keys ["a","b"] where only "a" resolves, the
         * result is a one-element list. A null keys gives null, not an empty list.
         */
        val bullets get() = keys?.mapNotNull { key -> string(key) }
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class ChecklistPhone(val title: String?, val number: String?)

    fun loadChecklist(): Single<AccidentChecklistModel> = Single.fromCallable<AccidentChecklistModel> {
        couchbaseWrapper.getDocumentAs(
            db = DatabaseScope.SharedScope,
            docId = LegalDocument.ACCIDENT_CHECKLIST.id,
            clazz = AccidentChecklistModel::class.java) }

    companion object
}
