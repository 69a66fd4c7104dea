/*
 * Retrofit declaration of one GET call that returns the login configuration as an RxJava Single
 * and sends a fixed AUTH_TYPE header.
 */
package de.renmeno.mobile.logincomponent.data

import de.renmeno.mobile.logincomponent.data.model.AdacLoginConfiguration

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

interface LoginConfigurationService {
  @GET("api/configurationprovider/loginconfiguration")
  @Headers("AUTH_TYPE:NONE")
  fun getAdacLoginConfiguration(): Single<AdacLoginConfiguration>
}
