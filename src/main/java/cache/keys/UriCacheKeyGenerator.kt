/*
 * Keys a Uri by its string form; android.resource Uris also get '-' plus the configuration key, so
 * different configurations yield different keys.
 */
package cache.keys

import android.net.Uri
import request.Options
import util.configurationKey

class UriCacheKeyGenerator : CacheKeyGenerator<Uri> {
    override fun generateKey(data: Uri, options: Options): String {
        return if (data.scheme == "android.resource") {
            data.toString() + '-' + configurationKey(options.context
                .resources.configuration)
        } else {
            data.toString()
        }
    }
}
