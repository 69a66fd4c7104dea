/*
 * Sets dependencies into a CoreApiProvider one field at a time, with one static method per field.
 * Each method takes the target and a value and assigns that value straight to the matching field,
 * so those fields must be public for this class in another package to reach them. The methods
 * share no state, check nothing and can be called in any order. A later call for the same field
 * replaces the earlier value, and a null argument is stored as given. Two of the fields receive a
 * Provider rather than an object, so their instances are looked up only when the target calls
 * get().
 */
package app.data.parcel;

import android.content.SharedPreferences;

import app.di.providers.ConnectionConfig;
import app.di.providers.SessionConfig;
import app.config.CoreConfigManager;
import app.injection.EmergencyNumbersRepository;
import de.renmeno.mobile.core.CoreApiProvider;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import io.reactivex.functions.Consumer;
import app.couchbase.CouchbaseDocumentStore;
import app.couchbase.EnvironmentsLoader;
import app.couchbase.SyncLifecycleObserver;
import app.lifecycle.CurrentActivityTracker;
import api.NetworkModule;
import app.apim.ServiceFactory;
import app.network.HttpErrorListenerHolder;
import auth.ApiService;
import auth.CacheStore;
import auth.NetworkClient;

public final class CoreApiProviderInjector {

    /**
     * The field receives the SessionConfig passed in, whatever its name suggests; each method here
     * likewise stores its second argument unchanged in the field its name carries.
     */
    public static void injectActivityLifecycleListener(final CoreApiProvider injectionApplication, final SessionConfig activityLifecycleListener) {
        injectionApplication.activityLifecycleListener = activityLifecycleListener;
    }

    public static void injectNetworkConfig(final CoreApiProvider injectionApplication, final NetworkModule networkConfig) {
        injectionApplication.networkConfig = networkConfig;
    }

    public static void injectApimRetrofitBuilder(final CoreApiProvider injectionApplication, final ServiceFactory apimRetrofitBuilder) {
        injectionApplication.apimRetrofitBuilder = apimRetrofitBuilder;
    }

    /**
     * appBackgroundDetector takes a ConnectionConfig, while couchbaseAppBackgroundDetector further
     * down takes a SyncLifecycleObserver; they are separate fields of different types.
     */
    public static void injectAppBackgroundDetector(final CoreApiProvider injectionApplication, final ConnectionConfig appBackgroundDetector) {
        injectionApplication.appBackgroundDetector = appBackgroundDetector;
    }

    public static void injectAuthHookup(final CoreApiProvider injectionApplication, final NetworkClient authHookup) {
        injectionApplication.authHookup = authHookup;
    }

    public static void injectAuthSessionCallbackHookup(final CoreApiProvider injectionApplication, final ApiService authSessionCallbackHookup) {
        injectionApplication.authSessionCallbackHookup = authSessionCallbackHookup;
    }

    public static void injectConfigManager(final CoreApiProvider injectionApplication, final CoreConfigManager configManager) {
        injectionApplication.configManager = configManager;
    }

    public static void injectCouchbaseAppBackgroundDetector(final CoreApiProvider injectionApplication, final SyncLifecycleObserver couchbaseAppBackgroundDetector) {
        injectionApplication.couchbaseAppBackgroundDetector = couchbaseAppBackgroundDetector;
    }

    /**
     * Stores the Provider itself, not a CouchbaseDocumentStore, so no store is obtained here; each
     * get() the target makes asks the provider again, and whether that yields the same store
     * depends on how the provider is bound.
     */
    public static void injectCouchbaseWrapper(final CoreApiProvider injectionApplication, final Provider<CouchbaseDocumentStore> couchbaseWrapper) {
        injectionApplication.couchbaseWrapper = couchbaseWrapper;
    }

    public static void injectCredentialsProvider(final CoreApiProvider injectionApplication, final CacheStore credentialsProvider) {
        injectionApplication.credentialsProvider = credentialsProvider;
    }

    public static void injectDocumentsRepository(final CoreApiProvider injectionApplication, final EnvironmentsLoader documentsRepository) {
        injectionApplication.documentsRepository = documentsRepository;
    }

    public static void injectMoshi(final CoreApiProvider injectionApplication, final Moshi moshi) {
        injectionApplication.moshi = moshi;
    }

    public static void injectSessionTracker(final CoreApiProvider injectionApplication, final HttpErrorListenerHolder sessionTracker) {
        injectionApplication.sessionTracker = sessionTracker;
    }

    public static void injectResourcesRepository(final CoreApiProvider injectionApplication, final EmergencyNumbersRepository resourcesRepository) {
        injectionApplication.resourcesRepository = resourcesRepository;
    }

    /**
     * Like the store provider above, the error handler is kept behind a Provider, so a
     * Consumer<Throwable> is fetched only when the target calls get() on it.
     */
    public static void injectRxJavaErrorHandler(final CoreApiProvider injectionApplication, final Provider<Consumer<Throwable>> rxJavaErrorHandler) {
        injectionApplication.rxJavaErrorHandler = rxJavaErrorHandler;
    }

    public static void injectSharedPreferences(final CoreApiProvider injectionApplication, final SharedPreferences sharedPreferences) {
        injectionApplication.sharedPreferences = sharedPreferences;
    }

    public static void injectTopmostActivityDetector(final CoreApiProvider injectionApplication, final CurrentActivityTracker topmostActivityDetector) {
        injectionApplication.topmostActivityDetector = topmostActivityDetector;
    }
}
