/*
 * Resolves Couchbase Lite conflicts by walking the matcher list in order and applying the first
 * matching resolver, falling back to the default when none matches or the list is empty.
 */
package app.sync.conflict

import com.couchbase.lite.Conflict
import com.couchbase.lite.ConflictResolver
import com.couchbase.lite.Document

class MatchingConflictResolver(
    private val matchers: List<Pair<ConflictMatcher, (Conflict) -> Document>>,
    private val defaultResolution: (Conflict) -> Document
) : ConflictResolver {
    override fun resolve(conflict: Conflict): Document {
        for((matcher, resolver) in matchers) {
            if (matcher.matches(conflict)) {
                return resolver(conflict)
            }
        }

        return defaultResolution(conflict)
    }
}
