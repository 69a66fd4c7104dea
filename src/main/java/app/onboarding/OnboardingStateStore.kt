/*
 * Persists the last seen onboarding version code under a single key in the private
 * "onboarding_state" SharedPreferences. When the key is absent, getState returns NoVersion if
 * onboarding is enabled and FallbackVersion otherwise, without calling fromCode.
 */
package app.onboarding

import android.content.Context
import android.content.SharedPreferences
import app.channel2.AppVersion
import app.di.factories.PreferencesStore

class OnboardingStateStore(
    private val phSharedPreferencesManager: PreferencesStore,
    private val preferencesManager: SharedPreferences
) {

    constructor(phSharedPreferencesManager: PreferencesStore, context: Context) : this(
        phSharedPreferencesManager,
        context.getSharedPreferences("onboarding_state", Context.MODE_PRIVATE)
    )

    fun getState(): AppVersion {
        val defaultValue = when (phSharedPreferencesManager.isOnboardingEnabled()) {
            true -> AppVersion.NoVersion
            false -> AppVersion.FallbackVersion
        }
        // The contains check means a missing key returns the default object itself rather than
        // going through fromCode.
        if (!preferencesManager.contains("onboarding_state::last_seen_onboarding")) {
            // return default value
            return defaultValue
        }
        // The stored int is turned back into an AppVersion through fromCode.
        val version = preferencesManager.getInt("onboarding_state::last_seen_onboarding", defaultValue.appVersionCode)
        return AppVersion.fromCode(version)
    }

    /**
     * commit writes synchronously, blocking the caller until the value is stored.
     */
    fun saveState(value: AppVersion) {
        preferencesManager.edit()
            .putInt("onboarding_state::last_seen_onboarding", value.appVersionCode)
            .commit()
    }

    companion object
}
