/*
 * Tests whether a sync conflict belongs to a particular resolution rule.
 */
package app.sync.conflict

import com.couchbase.lite.Conflict

interface ConflictMatcher {
    fun matches(conflict: Conflict): Boolean
}
