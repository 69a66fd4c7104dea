/*
 * Reads a push channel id from the app manifest's meta-data under a fixed key, returning an empty
 * string when there is no meta-data or no such key.
 */
package elronex

import android.content.Context
import android.content.pm.PackageManager

class ChannelIdProvider(private val context: Context) : () -> String {
    override fun invoke(): String {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return applicationInfo.metaData?.getString("de.renmeno.mobile.push.elronex.channelId", "") ?: ""
    }
}
