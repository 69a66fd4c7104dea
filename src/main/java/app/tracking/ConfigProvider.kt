/*
 * Supplies the setup data for Analytics.initialize, and load may throw NameNotFoundException.
 */
package app.tracking

import android.content.pm.PackageManager

interface ConfigProvider {

    @Throws(PackageManager.NameNotFoundException::class)
    fun load(): Any

}
