package app.di.modules2

import app.data.parcel.AppDataParcel
import dagger.Module
import dagger.Provides

@Module
abstract class AppInfoModule {

    @Module
    companion object Defaults {

        @JvmStatic
        @Provides
        fun createAppData(): AppDataParcel = AppDataParcel(
                appVersion = "4.3.1",
                appVersionCode = 43102,
                appPackageName = "com.example.roadassist",
                appName = "Pannenmeldung"
        )

        @JvmStatic
        @Provides
        fun isLoggingEnabled(): Boolean = true

        @JvmStatic
        @Provides
        fun isCrashReportingEnabled(): Boolean = false
    }
}
