package galmenia.requests

import app.di.factories.AppVersionProvider
import app.di.factories.PreferencesStore

class IsAppUpdateRequiredUseCase(
        private val appVersionCodeProvider: AppVersionProvider,
        private val phSharedPreferencesManager: PreferencesStore
) {
    /**
     * A null version code gives false. With a stored value of 41 and a current value of 42, the
     * result is true.
     */
    fun isUpdateRequired(): Boolean = appVersionCodeProvider.versionCode()?.toLong()?.let {
        phSharedPreferencesManager.lastKnownVersion < it
    } ?: false
}
