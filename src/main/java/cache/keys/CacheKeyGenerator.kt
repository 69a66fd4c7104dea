package cache.keys

import request.Options

/**
 * A general interface that generates keys to identify various [T] objects that need to be cached.
 * A [T] can be a [File] or a [uri][android.net.Uri].
 */
interface CacheKeyGenerator<in T> {
    /**
     * Generates a key for the given [data] and [options].
     */
    fun generateKey(data: T, options: Options): String
}
