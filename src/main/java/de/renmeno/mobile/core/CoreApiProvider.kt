/*
 * Starts the core library from a ContentProvider, whose onCreate the platform runs before the
 * Application's onCreate, and holds the shared dependencies as lateinit fields. onCreate builds
 * the Dagger CoreComponent and publishes this provider as the static AppDependencies instance. It
 * then wires the activity lifecycle listeners, app-background logging and the process-wide RxJava
 * error handler. Subclasses supply the credentials store and host app details, and may replace the
 * Moshi configurator and the conflict resolver. The provider's data methods throw on any call.
 */
package de.renmeno.mobile.core

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import androidx.annotation.Keep
import api.NetworkModule
import app.apim.ServiceFactory
import app.di.providers.ConnectionConfig
import app.di.providers.SessionConfig
import auth.ApiService
import auth.CacheStore
import auth.NetworkClient
import com.squareup.moshi.Moshi
import app.config.CoreConfigManager
import app.config.CoreSettings
import app.sync.conflict.MatchingConflictResolver
import app.sync.conflict.getLocalResolver
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.EnvironmentsLoader
import app.couchbase.SyncLifecycleObserver
import crypto.xor.XorCipher
import app.host.HostAppDetails
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Provider
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.HasAndroidInjector
import app.di3.AppModule
import app.di3.CoreApiAccessor
import app.injection3.CoreComponent
import logging.AppLogger
import app.network.HttpErrorListenerHolder
import app.injection.EmergencyNumbersRepository
import moshi.DefaultMoshiConfigurator
import moshi.MoshiConfigurator
import app.lifecycle.CurrentActivityTracker

abstract class CoreApiProvider : ContentProvider(), HasAndroidInjector, AppDependencies {

    companion object {
        /**
         * When true, onCreate skips ThreeTenABP initialization.
         */
        @Volatile @Keep private var skip310Init: Boolean = false
        @Keep private lateinit var INSTANCE: AppDependencies
        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has set INSTANCE.
         */
        fun getInstance(): AppDependencies = INSTANCE
    }

    override lateinit var moshi: Moshi
    lateinit var networkConfig: NetworkModule
    lateinit var sessionTracker: HttpErrorListenerHolder
    override lateinit var resourcesRepository: EmergencyNumbersRepository
    override lateinit var couchbaseWrapper: Provider<CouchbaseDocumentStore>
    override lateinit var configManager: CoreConfigManager
    override lateinit var authHookup: NetworkClient
    override lateinit var authSessionCallbackHookup: ApiService
    override lateinit var sharedPreferences: SharedPreferences
    override lateinit var topmostActivityDetector: CurrentActivityTracker
    override lateinit var apimRetrofitBuilder: ServiceFactory
    override lateinit var credentialsProvider: CacheStore
    override lateinit var documentsRepository: EnvironmentsLoader
    override lateinit var appBackgroundDetector: ConnectionConfig
    open lateinit var activityLifecycleListener: SessionConfig
    open lateinit var couchbaseAppBackgroundDetector: SyncLifecycleObserver
    open lateinit var rxJavaErrorHandler: Provider<Consumer<Throwable>>

    /**
     * Each call builds a new component from the subclass factory methods and calls initialize with
     * this provider before returning the component.
     */
    override fun androidInjector() = CoreComponent
            .builder()
            .withCoreApiProvider(this)
            .withCredentialsProvider(createComponentBuilder())
            .withCoreConflictResolver(createRequestModule())
            .withHostAppDetails(createHostAppDetails())
            .withJsonAdapterFactoryInjector(createNetworkModule())
            .build().also { it.initialize(this) }

    override fun clearPreference(preferredEnvironment: String) {
        // Fails through checkConfigured unless CoreSettings has been set up, then reloads the
        // configuration from the stored environments with the given environment preferred.
        CoreSettings.checkConfigured()
        configManager.loadConfig(documentsRepository.loadEnvironments(), preferredEnvironment)
    }

    /**
     * The provider exposes no data: this method and the other data methods throw
     * NotImplementedError.
     */
    override fun delete(
        uri: Uri, selection: String?, selectionArgs: Array<String>?
    ): Int = throw NotImplementedError()

    override fun getType(uri: Uri): String? = throw NotImplementedError()

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw NotImplementedError()

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? = throw NotImplementedError()

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?
    ): Int = throw NotImplementedError()

    override fun onCreate(): Boolean {
        installSecurityProvider()
        // Must run before the steps below, which read lateinit fields that would throw if still
        // unset.
        androidInjector()
        // Set only after injection, so getInstance does not hand out a provider whose component
        // has not been built.
        INSTANCE = this
        (context!!.applicationContext as Application?)
                ?.registerActivityLifecycleCallbacks(activityLifecycleListener)
        // activityLifecycleListener receives the Application's activity callbacks and is given
        // these three listeners.
        with(activityLifecycleListener) {
            addListener(couchbaseAppBackgroundDetector)
            addListener(topmostActivityDetector)
            addListener(appBackgroundDetector)
        }
        // Feeds the stream of app foreground and background states into the logger.
        AppLogger.observeAppBackground(appBackgroundDetector.observeAppState())
        // Installed globally, so for the whole process RxJava routes errors it cannot deliver to a
        // subscriber to this consumer.
        RxJavaPlugins.setErrorHandler(rxJavaErrorHandler.get())
        return true
    }

    private fun installSecurityProvider() {
        // Loads the time zone data the threeten backport needs before ZoneId and ZonedDateTime, as
        // used in DateAdapter, can resolve zones.
        if (!skip310Init) AndroidThreeTen.init(context)
    }

    /**
     * The default Moshi configurator; subclasses can override this to change JSON adapter setup.
     */
    open fun createNetworkModule(): MoshiConfigurator = DefaultMoshiConfigurator()

    open fun createRequestModule() = MatchingConflictResolver(emptyList(), getLocalResolver())

    protected fun createDependencies() = XorCipher(
            AppModule.encryptedKeyBytes,
            CoreConfigManager.getEmptyBytes(),
            CoreApiAccessor.encodedPayload,
            AppDependencies.keyBytes)

    abstract fun createComponentBuilder(): CacheStore

    abstract fun createHostAppDetails(): HostAppDetails
}
