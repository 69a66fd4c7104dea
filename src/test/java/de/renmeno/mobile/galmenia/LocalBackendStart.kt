package de.renmeno.mobile.galmenia

import app.config.ConfigPreferenceStore
import backend.LocalBackend
import backend.LocalEnvironment
import com.squareup.moshi.Moshi
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.core.config.EndpointsConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Points the app at this backend replacement: the environment is chosen and stored through
 * ConfigPreferenceStore (the setting), and the core starts again, as the next process start reads
 * it. The app graph's services made after this call reach the backend.
 */
fun LocalBackend.startAppOnIt(): CoreApiProvider {
    chooseEnvironment()
    val core: CoreApiProvider = Robolectric.setupContentProvider(AppProvider::class.java)
    core.clearPreference("release")
    return core
}

/** The setting: this backend replacement's environment, stored for the next process start to read. */
fun LocalBackend.chooseEnvironment() {
    val moshi = Moshi.Builder().build()
    val environment = moshi.adapter(EndpointsConfig::class.java).fromJson(LocalEnvironment.endpointJson(this))
    ConfigPreferenceStore(RuntimeEnvironment.getApplication(), moshi).saveConfig(environment)
}
