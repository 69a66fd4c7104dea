/*
 * Reads the installed app's version code through the package manager as a Long, and returns null
 * after printing the stack trace if its own package lookup throws NameNotFoundException.
 */
package app.di.factories

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

class AppVersionProvider(private val context: Context) {

    /**
     * Returns the version code of the app.
     */
    fun versionCode(): Long? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            PackageInfoCompat.getLongVersionCode(packageInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }
}
