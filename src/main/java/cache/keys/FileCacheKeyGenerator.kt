/*
 * Builds a file's cache key from its path, appending ':' and its last-modified time when the
 * constructor flag is set.
 */
package cache.keys

import java.io.File
import request.Options

class FileCacheKeyGenerator(private val addLastModifiedToFileCacheKey: Boolean) :
    CacheKeyGenerator<File>{
    override fun generateKey(data: File, options: Options): String {
        return if(addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
