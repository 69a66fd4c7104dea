/*
 * Reads the deprecation list stored in the "announcements" document of the shared Couchbase Lite
 * database and reduces it to one DeprecationState for a given app and Android version code. The
 * database is opened lazily on first use, and the stored array is decoded again through the Moshi
 * adapter on every read of deprecations. checkDeprecations runs on the IO dispatcher, keeps only
 * the entries that apply, and prefers a hard deprecation over a soft one.
 */
package app.announcements

import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import com.couchbase.lite.Database
import de.renmeno.mobile.core.announcements.deprecations.Deprecation
import deprecation.DeprecationLevel
import deprecation.DeprecationState
import deprecation.DeprecationState.DeprecationFound
import deprecation.DeprecationState.NoDeprecation
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant

class AnnouncementsManager(
    moshi: Moshi,
    private val couchbase: CouchbaseDocumentStore
) {
    /**
     * The database is fetched on first access rather than at construction.
     */
    private val databaseLazy = lazy {
        couchbase.getDatabase(DatabaseScope.SharedScope)
    }

    private val database: Database by databaseLazy

    private val deprecationsAdapter = moshi.adapter<List<Deprecation>>(Types.newParameterizedType(
        List::class.java,
        Deprecation::class.java)
    )

    val deprecations: List<Deprecation>?
        get() = database.run {
            // Yields null when the document or its "deprecations" array is missing.
            getDocument("announcements")
                ?.let { document ->
                    document.getArray("deprecations")?.toList()
                        ?.let { deprecationsAdapter.fromJsonValue(it) }
                }
        }

    @Suppress("DeferredIsResult")
    suspend fun checkDeprecations(
        app: String,
        versionCodeAndroid: Long,
        now: Instant
    ): DeprecationState = withContext(Dispatchers.IO) {
        val deprecations = async {
            deprecations
        }.await()
            ?.filter {
                // An entry is kept only if it has started by now, matches this app and its minimum
                // version is above the installed one.
                now >= it.from &&
                    app == it.app &&
                    versionCodeAndroid < it.minimalSupportedVersionAndroid
            }
            ?: emptyList()

        // HARD comes first in the list, so firstOrNull returns it whenever one exists. Within each
        // level, the entry with the highest minimal version wins. For example, with installed
        // version 40, hard minimum 50 and soft minimum 60, the hard entry with 50 is returned.
        val deprecationFound = listOfNotNull(
            deprecations
                .filter { it.type == DeprecationLevel.HARD }
                .maxByOrNull { it.minimalSupportedVersionAndroid },
            deprecations
                .filter { it.type == DeprecationLevel.SOFT }
                .maxByOrNull { it.minimalSupportedVersionAndroid }
        ).map { deprecation -> DeprecationFound(deprecation, deprecation.title, deprecation.message) }
            .firstOrNull()

        // This is the result when nothing is stored or no entry passes the filter.
        deprecationFound ?: NoDeprecation
    }

    companion object
}
