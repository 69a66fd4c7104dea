/*
 * Dagger module that builds shared infrastructure: an app-wrapped Context from which the assets
 * and files directory are derived, a Moshi instance with date and string adapters, and an
 * OkHttpClient builder with two interceptors and certificate pinning. The other providers hand out
 * concrete classes under the interface types their consumers ask for.
 */
package app.di3

import android.content.Context
import android.content.res.AssetManager
import api.StringAdapter
import auth.ApiService
import auth.AuthRepository
import auth.CacheRepository
import auth.NetworkClient
import app.config.ConfigDatabaseReader
import app.config.DocumentsConfigReader
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import dagger.Module
import dagger.Provides
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.core.DateAdapter
import de.renmeno.mobile.core.InstantCetAdapter
import de.renmeno.mobile.core.InstantZonedAdapter
import de.renmeno.mobile.core.moshi.InstantAdapter
import de.renmeno.mobile.core.moshi.IsoInstantFormatInstantAdapter
import app.ext.RxExtensions
import com.squareup.moshi.Moshi
import app.migration.LastUpdateChecker
import app.migration.Releasable
import app.migration.UpdateCondition
import moshi.MoshiConfigurator
import app.network.HttpErrorInterceptor
import app.network.HttpErrorListenerHolder
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import java.io.File

@Module
class AppModule {

    @Provides
    fun provideContext(provider: CoreApiProvider): Context {
        // The double-bang throws a NullPointerException when the provider returns no context, so
        // injection fails here instead of passing null on.
        val context = provider.getContext()!!
        // Every Context injected from this graph, including the one used for assets and filesDir
        // below, is this wrapper and not the raw context.
        return AppContextWrapper(context)
    }

    @Provides
    fun bindLoggingInterceptor(interceptor: HttpErrorInterceptor): HttpErrorListenerHolder =
        interceptor

    @Provides
    fun provideMoshi(moshiAdapterFactoryInjector: MoshiConfigurator): Moshi {
        // Moshi consults adapters in the order they are added, so for a type several of these can
        // handle, the earliest one that claims it wins.
        val builder = Moshi.Builder()
            .add(DateAdapter())
            .add(InstantAdapter())
            .add(String::class.java, StringAdapter().nullSafe())
            .add(InstantCetAdapter())
            .add(IsoInstantFormatInstantAdapter())
            .add(InstantZonedAdapter())

        // The configurator receives the builder with these adapters already added, so anything it
        // adds ranks below them.
        return moshiAdapterFactoryInjector.configure(builder).build()
    }

    /**
     * Returns the unbuilt OkHttpClient.Builder, so callers can add more before calling build.
     * Interceptors run in the order added, with CacheRepository before HttpErrorInterceptor.
     */
    @Provides
    fun provideOkHttpClient(
        authInterceptor: CacheRepository,
        certificatePinner: CertificatePinner.Builder,
        loggingInterceptor: HttpErrorInterceptor
    ) = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .certificatePinner(certificatePinner.build())

    @Provides
    fun provideCertificatePinnerBuilder() = CertificatePinner.Builder()

    @Provides
    fun provideErrorHandler() = RxExtensions.errorConsumer()

    @Provides
    fun provideConfigReader(configDatabaseCouchbaseReader: DocumentsConfigReader): ConfigDatabaseReader = configDatabaseCouchbaseReader

    @Provides
    fun provideAssetManager(context: Context): AssetManager = context.assets

    @Provides
    fun provideFilesDir(context: Context): File = context.filesDir

    companion object {
        // Placeholder key bytes
        val encryptedKeyBytes: ValueChain<ByteArray> = ByteArray(88).toValueChain()
    }

    /**
     * These casts throw ClassCastException at injection if the injected class does not implement
     * the target interface.
     */
    @Provides
    fun provideRequestInterceptor(interceptor: CacheRepository) = interceptor as NetworkClient

    @Provides
    fun provideResponseInterceptor(interceptor: AuthRepository) = interceptor as ApiService

    @Provides
    fun bindSdkFacade(impl: LastUpdateChecker) = impl as Releasable

    @Provides
    fun bindSdkSession(impl: LastUpdateChecker) = impl as UpdateCondition
}
