/*
 * Builds a dependency graph for a core SDK object and then fills that object's members from it. A
 * caller sets five required inputs on the builder. build() checks them and creates the component,
 * whose constructor stores two of them and runs the wiring step. The wiring step only creates
 * provider wrappers and calls no get(), so objects are first built when
 * initialize(CoreApiProvider) resolves providers while filling fields. Providers wrapped with
 * DoubleCheck or SingleCheck cache their value for the component's lifetime, so repeated
 * initialize calls share those objects.
 */
package app.injection3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.di.providers.ConnectionConfig;
import app.di.providers.SessionConfig;
import app.di.providers.SimpleProvider;

import app.config.ConfigDatabaseReader;
import app.config.ConfigPreferenceStore;
import app.config.ConfigPreferenceStoreFactory;
import app.config.CoreConfigManager;
import app.config.CoreConfigManagerFactory;
import app.config.DocumentsConfigReader;
import app.config.DocumentsConfigReaderFactory;

import core.services.ServiceRegistry;
import core.services.ServiceRegistryFactory;

import app.injection.EmergencyNumbersRepository;
import app.injection.PairedComponentFactory;
import de.renmeno.mobile.core.CoreApiProvider;

import java.io.File;
import java.util.List;

import app.host.HostAppDetails;

import com.squareup.moshi.Moshi;

import app.di3.ApiProxyFactory;
import app.di3.AppModule;
import app.di3.AssetManagerFactory;
import app.di3.CacheDirFactory;
import app.di3.CertificatePinnerBuilderFactory;
import app.di3.ClientBuilderFactory;
import app.di3.ConfigReaderModule;
import app.di3.ContextFactory;
import app.di3.ErrorHandlerFactory;
import app.di3.EventBusFactory;
import app.di3.MoshiFactory;
import app.di3.NetworkClientFactory;
import app.di3.NetworkClientProviderFactory;
import app.di3.OkHttpClientFactory;
import app.di3.PackagePreferencesProvider;
import app.di3.ProfileRepositoryFactory;
import app.di3.ReleasableFactory;
import app.di3.ReportRepositoryFactory;
import app.di3.SharedPreferencesFactory;
import app.di3.UpdateConditionFactory;
import app.di3.UserDataPreferencesProvider;
import app.di3.UserPreferencesFactory;

import io.reactivex.functions.Consumer;

import app.couchbase.AssetFileStoreFactory;
import app.couchbase.ConfigFactory;
import app.couchbase.ContextServiceFactory;
import app.couchbase.CouchbaseDocumentStore;
import app.couchbase.DatabaseManager;
import app.couchbase.DatabaseProvider;
import app.couchbase.DatabaseUnpacker;
import app.couchbase.ItemRepositoryFactory;
import app.couchbase.KeyStoreProvider;
import app.couchbase.ListenerRegistry;
import app.couchbase.LocalDatabaseFactory;
import app.couchbase.PreferencesRepositoryFactory;
import app.couchbase.ReplicatorStateMapper;
import app.couchbase.ReplicatorStateMapperFactory;
import app.couchbase.SessionStateFactory;
import app.couchbase.SettingsRepositoryFactory;
import app.couchbase.SyncLifecycleObserver;
import app.couchbase.SyncManagerFactory;
import app.couchbase.EnvironmentsLoader;
import app.couchbase.SyncStatusFactory;
import app.couchbase.SyncedDbMigrationRepository;
import app.couchbase.UserDatabaseManager;
import app.couchbase.UserKeyStore;

import retrofit2.Retrofit;

import app.sync.conflict.MatchingConflictResolver;

import app.migration.AttachmentMigrator;
import app.migration.AttachmentMigratorFactory;
import app.migration.LastUpdateChecker;
import app.migration.LastUpdateCheckerFactory;
import app.migration.ObjectBuffer;
import app.migration.ObjectBufferFactory;
import app.migration.Releasable;
import app.migration.UpdateCondition;
import app.migration.AssetZipTimestampProvider;
import app.migration.ZipTimestampProviderFactory;

import app.data.parcel.CoreApiProviderInjector;

import app.data.replication.BackendServiceFactory;
import app.data.replication.ReplicationStateTracker;

import com.google.common.base.Optional;

import app.lifecycle.CurrentActivityTracker;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import api.NetworkModule;
import api.NetworkModuleFactory;

import moshi.MoshiConfigurator;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.apim.ServiceFactory;
import app.apim.ServiceFactoryProvider;

import app.network.HttpErrorInterceptor;
import app.network.HttpErrorInterceptorFactory;
import app.network.HttpErrorListenerHolder;

import auth.ApiService;
import auth.AuthRepository;
import auth.AuthRepositoryFactory;
import auth.CacheRepository;
import auth.CacheRepositoryFactory;
import auth.CacheStore;
import auth.NetworkClient;
import auth.NetworkStatus;
import auth.NetworkStatusFactory;

/**
 * Holds the shared absent-optional provider and the builder entry point. The builder and
 * implementation are private nested types, so builder() is the only way to obtain a component.
 */
public final class CoreComponent {
  // Shared provider for every absent optional binding.
  private static final Provider absentOptionalProvider = InstanceFactory.create(Optional.absent());

  /**
   * Returns the shared absent provider as a raw type. The wiring step uses it for the interceptor
   * list.
   */
  static Provider provider() {
    return providerOf(); }

  /**
   * One instance serves every T because an absent Optional carries no value, so the unchecked
   * conversion from the raw field cannot hand out an element of the wrong type.
   */
  private static <T> Provider<Optional<T>> providerOf() {
    return absentOptionalProvider; }

  /**
   * Each call returns a fresh builder, so separate builds produce independent components with
   * separately cached objects.
   */
  public static SdkInitializer.SdkInitializerBuilder builder() {
    return new Builder(); }

  /**
   * Collects the five required inputs. Every setter rejects null at once through
   * Preconditions.checkNotNull and returns the builder for chaining. A repeated call to the same
   * setter replaces the earlier value.
   */
  private static final class Builder implements SdkInitializer.SdkInitializerBuilder {
    private CoreApiProvider coreApiProvider;

    private CacheStore cacheStore;

    private MatchingConflictResolver conflictResolver;

    private HostAppDetails hostAppDetails;

    private MoshiConfigurator moshiConfigurator;

    @Override
    public Builder withCoreConflictResolver(MatchingConflictResolver conflictResolver) {
      this.conflictResolver = Preconditions.checkNotNull(conflictResolver);
      return this; }

    @Override
    public Builder withCredentialsProvider(CacheStore cacheStore) {
      this.cacheStore = Preconditions.checkNotNull(cacheStore);
      return this; }

    @Override
    public Builder withHostAppDetails(HostAppDetails hostAppDetails) {
      this.hostAppDetails = Preconditions.checkNotNull(hostAppDetails);
      return this; }

    @Override
    public Builder withJsonAdapterFactoryInjector(MoshiConfigurator moshiConfigurator) {
      this.moshiConfigurator = Preconditions.checkNotNull(moshiConfigurator);
      return this; }

    @Override
    public Builder withCoreApiProvider(CoreApiProvider coreApiProvider) {
      this.coreApiProvider = Preconditions.checkNotNull(coreApiProvider);
      return this; }

    @Override
    public SdkInitializer build() {
      // Each check throws an IllegalStateException for an unset input, tested in the order listed,
      // so only the first missing input is reported.
      Preconditions.checkBuilderRequirement(coreApiProvider, CoreApiProvider.class);
      Preconditions.checkBuilderRequirement(cacheStore, CacheStore.class);
      Preconditions.checkBuilderRequirement(conflictResolver, MatchingConflictResolver.class);
      Preconditions.checkBuilderRequirement(hostAppDetails, HostAppDetails.class);
      Preconditions.checkBuilderRequirement(moshiConfigurator, MoshiConfigurator.class);
      // The module and preference provider objects are created here rather than supplied by the
      // caller, so every component gets its own instances of them.
      return new CoreComponentImpl(new AppModule(), new NetworkClientFactory(), new PackagePreferencesProvider(), new UserDataPreferencesProvider(), coreApiProvider, cacheStore, conflictResolver, hostAppDetails, moshiConfigurator);
    }
  }

  /**
   * Keeps one provider per binding. Each field is assigned once in the wiring step and read
   * afterwards by the member-filling methods.
   */
  private static final class CoreComponentImpl implements SdkInitializer {
    /**
     * Kept as plain values rather than providers because createSyncLifecycleObserver and
     * injectMembers pass them directly.
     */
    private final MatchingConflictResolver conflictResolver;

    private final CacheStore cacheStore;

    private final CoreComponentImpl coreComponentImpl = this;

    private Provider<CoreApiProvider> coreApiProviderInstance;

    private Provider<MoshiConfigurator> moshiConfiguratorProvider;

    /**
     * Supplies the Moshi instance shared by the config store, sync, Retrofit and injection
     * bindings. Being DoubleCheck-wrapped, all of them receive the same object.
     */
    private Provider<Moshi> httpClient;

    private Provider<Context> context;

    /**
     * Built through the package preferences provider. The prefs field below holds a second,
     * separate SharedPreferences built through the user data provider.
     */
    private Provider<SharedPreferences> sharedPreferences;

    private Provider<ConfigPreferenceStore> configPreferenceStore;

    private Provider<AssetZipTimestampProvider> zipTimestampProvider;

    private Provider<LastUpdateChecker> lastUpdateChecker;

    private Provider<UpdateCondition> updateCondition;

    private Provider<Releasable> releasable;

    private Provider<SyncedDbMigrationRepository> migrationRepository;

    private Provider<AssetManager> assetManager;

    private Provider<File> cacheDirectory;

    private Provider<DatabaseUnpacker> databaseUnpacker;

    private Provider<ReplicatorStateMapper> replicatorStateMapper;

    private Provider<ReplicationStateTracker> replicationStateTracker;

    private Provider<DatabaseProvider> databaseProvider;

    private Provider<CacheStore> cacheStoreProvider;

    private Provider<AttachmentMigrator> attachmentMigrator;

    private Provider<DatabaseManager> databaseManager;

    private Provider<SharedPreferences> prefs;

    private Provider<KeyStoreProvider> keyStoreProvider;

    private Provider<UserKeyStore> userKeyStore;

    private Provider<UserDatabaseManager> userDatabaseManager;

    private Provider<ObjectBuffer> objectBuffer;

    private Provider<ListenerRegistry> listenerRegistry;

    private Provider<CouchbaseDocumentStore> dataCache;

    private Provider<EnvironmentsLoader> syncStatus;

    private Provider<DocumentsConfigReader> documentsConfigReader;

    private Provider<ConfigDatabaseReader> configDatabaseReader;

    private Provider<CoreConfigManager> flightService;

    private Provider<CacheRepository> cacheRepository;

    private Provider<NetworkClient> sessionService;

    private Provider<AuthRepository> authRepository;

    private Provider<ApiService> serviceResolver;

    private Provider<CertificatePinner.Builder> certificatePinnerBuilder;

    private Provider<OkHttpClient.Builder> okHttpClientBuilder;

    private Provider<HostAppDetails> hostAppDetailsProvider;

    private Provider<NetworkStatus> networkStatusProvider;

    private Provider<Optional<List<Interceptor>>> interceptors;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<Retrofit> reportRepository;

    private Provider<ServiceRegistry> serviceRegistry;

    private Provider<NetworkModule> requestScheduler;

    private Provider<Retrofit> profileRepository;

    private Provider<ServiceFactory> locationTracker;

    private Provider<EmergencyNumbersRepository> notificationHandler;

    private Provider<SessionConfig> executor;

    private Provider<Consumer<Throwable>> errorHandler;

    private Provider<HttpErrorInterceptor> eventSource;

    private Provider<HttpErrorListenerHolder> eventBus;

    @Override
    public void inject(Object target) {
    }

    /**
     * Builds a new observer on each call. The database manager and state tracker it receives are
     * cached DoubleCheck instances, so several observers may share them.
     */
    private SyncLifecycleObserver createSyncLifecycleObserver() {
      return new SyncLifecycleObserver(this.databaseManager.get(), this.cacheStore, this.conflictResolver, this.replicationStateTracker.get()); }

    /**
     * Assigns providers in dependency order. Each factory receives the current field values of the
     * providers it depends on, so a provider must be assigned before any later line passes it.
     * Moving a line above its inputs would hand that factory a null provider. No get() is called
     * here, so only wrappers exist after this runs.
     */
    private
    void initialize(final AppModule appModule, final NetworkClientFactory networkClientFactory,
        final PackagePreferencesProvider packagePreferencesProvider,
        final UserDataPreferencesProvider userDataPreferencesProvider,
        final CoreApiProvider coreApiProvider, final CacheStore cacheStore,
        final MatchingConflictResolver conflictResolver, final HostAppDetails hostAppDetails,
        final MoshiConfigurator moshiConfigurator) {
      // One error interceptor provider feeds both the event bus and the OkHttp client builder
      // below, and DoubleCheck makes them share one interceptor.
      this.eventSource = DoubleCheck.provider(HttpErrorInterceptorFactory.create());
      this.eventBus = DoubleCheck.provider(EventBusFactory.create(appModule, eventSource));
      // The Context is derived from this builder-supplied CoreApiProvider. This instance therefore
      // decides the Context used by the preferences, asset, cache directory, database and HTTP
      // client bindings.
      this.coreApiProviderInstance = InstanceFactory.create(coreApiProvider);
      this.context = DoubleCheck.provider(ContextFactory.create(appModule, coreApiProviderInstance));
      this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(packagePreferencesProvider, context));
      this.moshiConfiguratorProvider = InstanceFactory.create(moshiConfigurator);
      this.httpClient = DoubleCheck.provider(MoshiFactory.create(appModule, moshiConfiguratorProvider));
      // Not wrapped in a caching provider, so whether each get() reuses an object depends on the
      // factory itself. The same holds for the other unwrapped bindings below.
      this.configPreferenceStore = ConfigPreferenceStoreFactory.create(context, httpClient);
      this.zipTimestampProvider = ZipTimestampProviderFactory.create(context);
      this.lastUpdateChecker = LastUpdateCheckerFactory.create(zipTimestampProvider, sharedPreferences);
      this.updateCondition = UpdateConditionFactory.provide(appModule, lastUpdateChecker);
      this.releasable = ReleasableFactory.provide(appModule, lastUpdateChecker);
      // SingleCheck caches the first value without locking. Under concurrent first access the
      // factory may run more than once, unlike the DoubleCheck bindings.
      this.migrationRepository = SingleCheck.provider(PreferencesRepositoryFactory.create(sharedPreferences, updateCondition, releasable));
      this.assetManager = AssetManagerFactory.create(appModule, context);
      this.cacheDirectory = CacheDirFactory.create(appModule, context);
      this.databaseUnpacker = AssetFileStoreFactory.create(assetManager, cacheDirectory);
      this.replicatorStateMapper = SingleCheck.provider(ReplicatorStateMapperFactory.of());
      this.replicationStateTracker = DoubleCheck.provider(BackendServiceFactory.create(replicatorStateMapper));
      // Database access combines the migration repository, the asset unpacker built from the asset
      // manager and cache directory, and the shared replication state tracker.
      this.databaseProvider = LocalDatabaseFactory.create(context, migrationRepository, databaseUnpacker, replicationStateTracker);
      // The credentials store from the builder reaches the attachment migrator, database manager
      // and cache repository through this one constant provider.
      this.cacheStoreProvider = InstanceFactory.create(cacheStore);
      this.attachmentMigrator = AttachmentMigratorFactory.create(context, cacheStoreProvider);
      this.databaseManager = DoubleCheck.provider(ContextServiceFactory.create(context, databaseProvider, cacheStoreProvider, attachmentMigrator));
      // A second preferences source, separate from sharedPreferences, used only by the user key
      // store chain that ends in the user database manager.
      this.prefs = DoubleCheck.provider(UserPreferencesFactory.create(userDataPreferencesProvider, context));
      this.keyStoreProvider = DoubleCheck.provider(SessionStateFactory.of());
      this.userKeyStore = DoubleCheck.provider(SettingsRepositoryFactory.create(prefs, keyStoreProvider));
      this.userDatabaseManager = DoubleCheck.provider(ItemRepositoryFactory.create(userKeyStore));
      this.objectBuffer = DoubleCheck.provider(ObjectBufferFactory.create());
      this.listenerRegistry = DoubleCheck.provider(ConfigFactory.of());
      // The sync manager joins the app and user database managers with Moshi, an object buffer and
      // a listener registry. The document, config and resource bindings below read through it.
      this.dataCache = SingleCheck.provider(SyncManagerFactory.create(databaseManager, userDatabaseManager, httpClient, objectBuffer, listenerRegistry));
      this.syncStatus = DoubleCheck.provider(SyncStatusFactory.create(dataCache, httpClient));
      // Configuration flows from the sync-backed loader through the documents reader and the
      // database reader into the config manager, which also reads the preference store.
      this.documentsConfigReader = DocumentsConfigReaderFactory.create(syncStatus);
      this.configDatabaseReader = DoubleCheck.provider(ConfigReaderModule.create(appModule, documentsConfigReader));
      this.flightService = DoubleCheck.provider(CoreConfigManagerFactory.create(configPreferenceStore, configDatabaseReader));
      this.cacheRepository = DoubleCheck.provider(CacheRepositoryFactory.create(cacheStoreProvider));
      this.sessionService = DoubleCheck.provider(NetworkClientProviderFactory.create(appModule, cacheRepository));
      this.authRepository = DoubleCheck.provider(AuthRepositoryFactory.create());
      this.serviceResolver = DoubleCheck.provider(ApiProxyFactory.create(appModule, authRepository));
      this.certificatePinnerBuilder = CertificatePinnerBuilderFactory.create(appModule);
      // The client builder takes the cache repository, the pinner builder and the same error
      // interceptor that the event bus uses.
      this.okHttpClientBuilder = ClientBuilderFactory.create(appModule, cacheRepository, certificatePinnerBuilder, eventSource);
      this.hostAppDetailsProvider = InstanceFactory.create(hostAppDetails);
      this.networkStatusProvider = NetworkStatusFactory.create(hostAppDetailsProvider);
      // No interceptors are bound, so the client factory always receives Optional.absent() for its
      // interceptor list.
      this.interceptors = CoreComponent.provider();
      // Built once and shared by both Retrofit bindings and both service wrappers below, so all
      // four use one client and its connection pool.
      this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(networkClientFactory, okHttpClientBuilder, flightService, certificatePinnerBuilder, cacheRepository, networkStatusProvider, authRepository, context, hostAppDetailsProvider, interceptors));
      // The report and profile Retrofit instances are two separate objects built by different
      // factories from the same client, config manager and Moshi.
      this.reportRepository = DoubleCheck.provider(ReportRepositoryFactory.create(networkClientFactory, okHttpClient, flightService, httpClient));
      // The registry is built from an empty map, so it starts with no entries. Both service
      // wrappers share this one registry.
      this.serviceRegistry = DoubleCheck.provider(ServiceRegistryFactory.create(MapFactory.emptyMapProvider()));
      this.requestScheduler = DoubleCheck.provider(NetworkModuleFactory.create(reportRepository, okHttpClient, serviceRegistry));
      this.profileRepository = DoubleCheck.provider(ProfileRepositoryFactory.create(networkClientFactory, okHttpClient, flightService, httpClient));
      this.locationTracker = DoubleCheck.provider(ServiceFactoryProvider.create(profileRepository, okHttpClient, serviceRegistry));
      this.notificationHandler = DoubleCheck.provider(PairedComponentFactory.create(dataCache, httpClient));
      // Cached by DoubleCheck, so every injection receives the same session config object.
      this.executor = DoubleCheck.provider(SimpleProvider.getInstance());
      // Left uncached and later passed as a provider, so the receiver decides when and how often
      // the error handler is resolved.
      this.errorHandler = ErrorHandlerFactory.create(appModule);
    }

    /**
     * Resolving each provider here is what first constructs the graph. For example,
     * requestScheduler.get() builds the report Retrofit, which needs the OkHttp client, which in
     * turn needs the config manager, cache repository and auth repository. A second call reuses
     * every cached object but creates a new sync lifecycle observer, ConnectionConfig and
     * CurrentActivityTracker.
     */
    private CoreApiProvider injectMembers(CoreApiProvider instance) {
      CoreApiProviderInjector.injectSessionTracker(instance, eventBus.get());
      CoreApiProviderInjector.injectCredentialsProvider(instance, cacheStore);
      CoreApiProviderInjector.injectSharedPreferences(instance, sharedPreferences.get());
      CoreApiProviderInjector.injectConfigManager(instance, flightService.get());
      CoreApiProviderInjector.injectAuthHookup(instance, sessionService.get());
      CoreApiProviderInjector.injectAuthSessionCallbackHookup(instance, serviceResolver.get());
      CoreApiProviderInjector.injectNetworkConfig(instance, requestScheduler.get());
      CoreApiProviderInjector.injectApimRetrofitBuilder(instance, locationTracker.get());
      CoreApiProviderInjector.injectDocumentsRepository(instance, syncStatus.get());
      CoreApiProviderInjector.injectResourcesRepository(instance, notificationHandler.get());
      CoreApiProviderInjector.injectActivityLifecycleListener(instance, executor.get());
      CoreApiProviderInjector.injectCouchbaseAppBackgroundDetector(instance, createSyncLifecycleObserver());
      CoreApiProviderInjector.injectAppBackgroundDetector(instance, new ConnectionConfig());
      CoreApiProviderInjector.injectTopmostActivityDetector(instance, new CurrentActivityTracker());
      CoreApiProviderInjector.injectMoshi(instance, httpClient.get());
      // Passes the sync manager provider itself rather than its value, so resolution is left to
      // the receiver. SingleCheck still yields the cached instance once one exists.
      CoreApiProviderInjector.injectCouchbaseWrapper(instance, dataCache);
      CoreApiProviderInjector.injectRxJavaErrorHandler(instance, errorHandler);
      return instance; }

    /**
     * Fills only the given instance's fields. It need not be the CoreApiProvider given to the
     * builder, which is the one the Context comes from.
     */
    @Override
    public void initialize(CoreApiProvider coreApiProvider) {
      injectMembers(coreApiProvider);
    }

    /**
     * Stores the two values used outside the providers, then wires the graph. Both steps finish
     * before any other method can run, so injectMembers always finds them set.
     */
    private CoreComponentImpl(final AppModule appModule,
        final NetworkClientFactory networkClientFactory,
        final PackagePreferencesProvider packagePreferencesProvider,
        final UserDataPreferencesProvider userDataPreferencesProvider,
        final CoreApiProvider coreApiProvider, final CacheStore cacheStore,
        final MatchingConflictResolver conflictResolver, final HostAppDetails hostAppDetails,
        final MoshiConfigurator moshiConfigurator) {

      this.cacheStore = cacheStore;
      this.conflictResolver = conflictResolver;

      initialize(appModule, networkClientFactory, packagePreferencesProvider, userDataPreferencesProvider, coreApiProvider, cacheStore, conflictResolver, hostAppDetails, moshiConfigurator);
    }
  }
}
