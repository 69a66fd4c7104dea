package app.galmenia

import app.apim.ServiceFactory
import de.renmeno.mobile.galmenia.apil.GalmeniaService
import hj.b_2
import java.io.IOException

class GalmeniaRepository(private val retrofitBuilder: ServiceFactory) {

    private val service: GalmeniaService by lazy {
        retrofitBuilder.createService(GalmeniaService::class.java)
    }

    fun checkHermesSupport(): b_2 {
        // Only a ServiceFailureException reaches b_2.o. Any other throwable, network errors
        // included, yields b_2.h().
        return service.hermesStatus()
            .q { it.success && it.data.optionalCallback }
            .m { if(it) b_2.h() else b_2.o(ServiceFailureException()) }
            .t { if(it is ServiceFailureException) b_2.o(it) else b_2.h() }
    }

    fun checkHermesEnabled(): b_2 {
        return service.hermesStatus()
            .q { it.success && it.data.available }
            .m { if(it) b_2.h() else b_2.o(ServiceFailureException()) }
            .t { if(it is IOException) networkError(it) else serviceError(it) }
    }

    private fun networkError(e: Throwable): b_2 {
        return b_2.o(NetworkFailureException(e))
    }

    private fun serviceError(e: Throwable): b_2 {
        return b_2.o(ServiceFailureException(e))
    }
}
