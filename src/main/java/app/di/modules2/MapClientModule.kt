/*
 * Creates a MapClient and installs a request filter built from the password provider's value. That
 * value is read only once, when the client is built.
 */
package app.di.modules2

import app.galmenia.GalmeniaPasswordProvider
import dagger.Module
import dagger.Provides
import mapclient.MapClient

@Module
class MapClientModule {

    @Provides
    fun provideMapClient(ptvApimPasswordProvider: GalmeniaPasswordProvider,
                         requestFilterProvider: (String) -> MapClient.RequestFilter): MapClient = MapClient("Android Map")
            .apply { setRequestFilter(requestFilterProvider(ptvApimPasswordProvider())) }

    companion object
}
