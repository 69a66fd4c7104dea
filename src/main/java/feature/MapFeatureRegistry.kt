/*
 * Keeps registered Completions in an in-memory map; registering an existing key replaces its
 * earlier entry.
 */
package feature

import app.channel2.Completion

class MapFeatureRegistry<Key> : FeatureRegistry<Key> {
    private val features = mutableMapOf<Key, Completion>()

    override fun register(key: Key, feature: Completion) {
        features[key] = feature
    }
}
