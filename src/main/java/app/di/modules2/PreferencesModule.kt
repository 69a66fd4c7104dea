/*
 * Maps three interfaces to concrete implementations. The settings store wraps the injected
 * SharedPreferences, while MessageRepository and ReverseGeocoder are bound straight to their
 * injected classes.
 */
package app.di.modules2

import android.content.SharedPreferences
import app.geocode.ReverseGeocoder
import app.messages.CachedMessageRepository
import app.messages.MessageRepository
import dagger.Module
import dagger.Provides
import zentatra.HideZentaTraStore
import zentatra.SharedPrefsHideZentaTraStore
import de.renmeno.mobile.galmenia.apil.reversegeocode.solvitor.SolvitorReverseGeocoder

@Module
class PreferencesModule {
    @Provides
    fun provideSettingsStore(sharedPreferences: SharedPreferences): HideZentaTraStore =
            SharedPrefsHideZentaTraStore(sharedPreferences)

    /**
     * The injected CachedMessageRepository is returned as it is, so MessageRepository users get
     * whatever instance and scope that class has.
     */
    @Provides
    fun provideLocationManager(manager: CachedMessageRepository): MessageRepository = manager

    /**
     * Every ReverseGeocoder request resolves to SolvitorReverseGeocoder; change the implementation
     * here.
     */
    @Provides
    fun provideReverseGeocoder(manager: SolvitorReverseGeocoder): ReverseGeocoder = manager

    companion object Defaults
}
