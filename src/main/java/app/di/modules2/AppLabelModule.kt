/*
 * Builds the AppVersion used by feedback, taking the display name from the manifest label and
 * hard-coding the version fields.
 */
package app.di.modules2

import android.content.Context
import dagger.Module
import dagger.Provides
import feedback.AppVersion

@Module
class AppLabelModule {

    @Provides
    fun provideAppLabel(context: Context): AppVersion = context.applicationInfo.let {
        // A labelRes of 0 means the label is not a resource, so the raw nonLocalizedLabel is used
        // instead.
        val appNameResId = it.labelRes.takeIf { i -> i != 0 }
        AppVersion(
                applicationName = appNameResId?.let { st -> context.getString(st) }
                        ?: it.nonLocalizedLabel.toString(),
                appVersionName = "4.3.1",
                appVersionCode = 43102,
                isRelease = true
        )
    }
}
