/*
 * Builds one service object from a given OkHttp client and Retrofit.
 */
package core.services

import okhttp3.OkHttpClient
import retrofit2.Retrofit

interface ServiceFactory {
    fun createService(okHttpClient: OkHttpClient, retrofit: Retrofit): Any
}
