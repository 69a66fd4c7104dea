/*
 * Loads, saves and deletes the user's garage vehicles through a REST endpoint, using the mapper to
 * convert between domain GarageVehicle objects and the API models. Each call's API response ends
 * in toResult, which turns it into the returned Single or Completable. When loading, an HTTP 404
 * is not treated as a failure: its error body is parsed as a normal response with the Moshi
 * adapter. The endpoint is created on first use, so nothing touches the service map until a
 * request starts.
 */
package app.garage

import app.apim.ServiceFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.renmeno.mobile.cardatacomponent.apim.ApimGarageVehicle
import de.renmeno.mobile.cardatacomponent.apim.GarageEndpoint
import de.renmeno.mobile.cardatacomponent.apim.GarageVehicleMapper
import de.renmeno.mobile.cardatacomponent.domain.GarageVehicle
import de.renmeno.mobile.core.apim.ApimResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

class GarageRepository(
    private val retrofitBuilder: ServiceFactory,
    private val mapper: GarageVehicleMapper,
    moshi: Moshi
) {

    /**
     * Built on first access, so the services map is read only when the first request runs, not
     * when the repository is constructed.
     */
    private val endpoint: GarageEndpoint by lazy {
        retrofitBuilder.createService(
            GarageEndpoint::class.java,
            retrofitBuilder.onlineServiceProviders.get().servicesMap
        )
    }

    /**
     * The nested generic type is spelled out with Types because Kotlin generics are erased at
     * runtime and Moshi would otherwise not know the list element type.
     */
    private val responseAdapter =
        moshi.adapter<ApimResponse<List<ApimGarageVehicle>>>(
            Types.newParameterizedType(
                ApimResponse::class.java,
                Types.newParameterizedType(List::class.java, ApimGarageVehicle::class.java))
        )

    // A 404 still carries a response body; parse it instead of failing.
    private fun recoverFromNotFound(error: Throwable): Single<ApimResponse<List<ApimGarageVehicle>>> {
        // Only a 404 HttpException is turned back into a response; every other error, including
        // other HTTP codes, is re-emitted unchanged.
        if (error is HttpException && error.code() == 404) {
            val response = error.response()?.errorBody()?.source()?.let {
                responseAdapter.fromJson(it)
            }
            return Single.just(response)
        }
        return Single.error(error)
    }

    fun deleteVehicle(id: String) =
        endpoint.deleteUserVehicle(id).flatMapCompletable { it.toResult() }

    /**
     * Starting from Single.just and using flatMap defers the endpoint call until subscription, so
     * the lazy endpoint is created and the request sent each time a subscriber arrives.
     */
    fun getUserVehicles2(): Single<List<GarageVehicle>> =
        Single.just(true)
            .flatMap { endpoint.getUserVehicles() }
            .onErrorResumeNext { recoverFromNotFound(it) }
            .flatMap { it.toResult() }
            .map(mapper::fromApimList)

    /**
     * Mapping inside the chain makes a mapper exception arrive as onError of the Completable
     * instead of being thrown to the caller.
     */
    fun saveVehicle(vehicle: GarageVehicle): Completable =
        Single.just(vehicle)
            .map(mapper::toApim)
            .flatMap { endpoint.saveUserVehicle(it) }
            .flatMapCompletable { it.toResult() }
}
