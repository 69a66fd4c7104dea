package app.di.modules2

import dagger.Module
import dagger.Provides
import mapclient.MapClient

/**
 * The password is passed in per call, so each filter sends the value it was built with.
 */
@Module
class ApiPasswordModule {

    // Builds a filter that adds the subscription key header to each map request
    @Provides
    fun ptvRequestFilterProvider(): (String) -> MapClient.RequestFilter = { ptvApimPassword ->
        MapClient.RequestFilter { builder ->
            builder.request.setHeader("Ocp-Apim-Subscription-Key", ptvApimPassword)
        }
    }
}
