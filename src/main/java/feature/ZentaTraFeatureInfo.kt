/*
 * Supplies a fixed string key, the same on every instance.
 */
package feature

class ZentaTraFeatureInfo {
    val key: String
        get() = "ZentaTraFeatureKey"

    private companion object
}
