/*
 * Builds the OkHttpClient and the two Retrofit instances used for network access.
 * createOkHttpClient configures the builder it is given with a disk cache, optional certificate
 * pins, a file-backed logger, auth and network interceptors, an authenticator, certificate
 * transparency and any extra interceptors. The Retrofit factories take the client as a dagger Lazy
 * and call get() only while a Retrofit is being built. Apart from the base URL (apilUrl or
 * apimUrl) they are identical, each using Moshi for bodies and RxJava2 call adapters.
 */
package app.di3

import android.content.Context
import app.ext.Logger
import app.config.CoreConfigManager
import app.host.HostAppDetails
import logging.AppLogger
import logging.FileLogger
import auth.AuthRepository
import auth.CacheRepository
import auth.NetworkStatus
import validation2.CheckMode
import com.appmattus.certificatetransparency.certificateTransparencyInterceptor
import com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory
import com.google.common.base.Optional
import com.squareup.moshi.Moshi
import dagger.Lazy
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.net.URI

class NetworkClientFactory {

    fun createOkHttpClient(
            okHttpClientBuilder: OkHttpClient.Builder,
            config: CoreConfigManager,
            certificatePinnerBuilder: CertificatePinner.Builder,
            authInterceptor: CacheRepository,
            networkConfigInterceptor: NetworkStatus,
            authTokenRefresher: AuthRepository,
            ctx: Context,
            hostAppDetails: HostAppDetails,
            optionalInterceptors: Optional<List<Interceptor>>
    ): OkHttpClient {

        val certificatePinningList = config.getConfig().certificatePinningList

        // The response cache lives in the app's cache directory and is capped at CACHE_SIZE bytes.
        okHttpClientBuilder.cache(Cache(ctx.getCacheDir(), CACHE_SIZE))

        // With an empty pin list no CertificatePinner is set here, so the builder keeps whatever
        // pinner it already had.
        if (!certificatePinningList.isEmpty()) {
            for (pin in certificatePinningList) {
                // Each pin is registered for the host parsed from apilUrl, so OkHttp applies these
                // pins only to connections to that host.
                certificatePinnerBuilder.add(URI(config.getConfig().apilUrl).host, *arrayOf<String>(pin))
            }
            okHttpClientBuilder.certificatePinner(certificatePinnerBuilder.build())
        }

        val appLogger = AppLogger
        // Replaces the process-wide AppLogger target with a file named log in the app's files
        // directory, and does so again on every call.
        appLogger.currentLogger = FileLogger(File(ctx.getFilesDir(), "log"))

        // Application interceptors run in the order they are added: authInterceptor, then
        // networkConfigInterceptor, then the logger, then any optional interceptors. OkHttp
        // consults the authenticator when a response demands authentication, such as a 401.
        okHttpClientBuilder.addInterceptor(authInterceptor)
        okHttpClientBuilder.addInterceptor(networkConfigInterceptor)
        okHttpClientBuilder.authenticator(authTokenRefresher)
        okHttpClientBuilder.addInterceptor(appLogger.logger)

        // Certificate transparency is added as a network interceptor, so it runs after all the
        // application interceptors and checks the real connection.
        applyCertificateTransparency(okHttpClientBuilder, hostAppDetails)

        // An absent Optional adds nothing, and a present list is appended after the logger in list
        // order.
        if (optionalInterceptors.isPresent) {
            for (item in optionalInterceptors.get()) {
                okHttpClientBuilder.addInterceptor(item)
            }
        }

        return okHttpClientBuilder.build()
    }

    fun createApilRetrofit(
            okHttpClient: Lazy<OkHttpClient>,
            config: CoreConfigManager,
            moshi: Moshi
    ): Retrofit {
        // okHttpClient.get() is resolved here, so the client is obtained only when this Retrofit
        // is created.
        return Retrofit.Builder()
                .client(okHttpClient.get())
                .baseUrl(config.getConfig().apilUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    fun createApimRetrofit(
            okHttpClient: Lazy<OkHttpClient>,
            config: CoreConfigManager,
            moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
                .client(okHttpClient.get())
                .baseUrl(config.getConfig().apimUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun applyCertificateTransparency(
            builder: OkHttpClient.Builder,
            hostAppDetails: HostAppDetails
    ): OkHttpClient.Builder {
        val mode = hostAppDetails.certificateTransparency
        // Unchecked installs an interceptor with default settings, logged as covering all domains.
        // Checked installs none and logs it as off. Strict installs one restricted to its host
        // lists.
        when (mode) {
            CheckMode.Unchecked -> {
                Logger.log(builder, "Certificate Transparency: all domains")
                builder.addNetworkInterceptor(certificateTransparencyInterceptor())
            }
            CheckMode.Checked -> {
                Logger.log(builder, "Certificate Transparency: turned off")
            }
            is CheckMode.Strict -> {
                val included = mode.haveToBeChecked
                val excluded = mode.doNotCheck

                Logger.log(builder, "Certificate Transparency:" +
                        "\nIncluding: $included" +
                        "\nExcluded: $excluded")

                // Inside the builder, the unary minus excludes the doNotCheck hosts and the unary
                // plus includes the haveToBeChecked hosts. Log lists are fetched from the fixed
                // log-list address passed to LogListDataSourceFactory.
                builder.addNetworkInterceptor(certificateTransparencyInterceptor {
                    -mode.doNotCheck
                    +mode.haveToBeChecked
                    setLogListService(LogListDataSourceFactory.createLogListService("https://www.gstatic.com/ct/log_list/v3/"))
                })
            }
        }
        return builder
    }

    companion object {

        /**
         * 50 × 1024 × 1024 = 52,428,800 bytes.
         */
        private val CACHE_SIZE = 50L * 1024 * 1024
    }

}
