/*
 * Provides fixed app metadata and two Boolean flags as static Dagger bindings from a companion
 * object, so no module instance is needed.
 */
package app.di.modules2

import app.data.parcel.AppDataParcel
import dagger.Module
import dagger.Provides

@Module
abstract class AppInfoModule {

    @Module
    companion object Defaults {

        /**
         * These version values are literals, and AppLabelModule repeats the same 4.3.1 and 43102,
         * so both places must change together.
         */
        @JvmStatic
        @Provides
        fun createAppData(): AppDataParcel = AppDataParcel(
                versionName = "4.3.1",
                versionCode = 43102,
                appId = "com.example.roadassist",
                appModule = "Pannenmeldung"
        )

        @JvmStatic
        @Provides
        fun isLoggingEnabled(): Boolean = true

        @JvmStatic
        @Provides
        fun isCrashReportingEnabled(): Boolean = false
    }
}
