/*
 * Contract for registering a Completion under a key of any type.
 */
package feature

import app.channel2.Completion

interface FeatureRegistry<Key> {
    fun register(key: Key, feature: Completion)
}
