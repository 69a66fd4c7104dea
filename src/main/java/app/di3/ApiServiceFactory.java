package app.di3;

import android.content.Context;

import java.util.List;

import app.config.CoreConfigManager;
import app.host.HostAppDetails;
import app.core.AuthRepository;
import app.core.CacheRepository;
import app.core.NetworkStatus;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the vo.z_2 binding through createOkHttpClient. Nine providers plus the module feed it,
 * and nothing is cached in this factory.
 */
public final class ApiServiceFactory implements Factory<vo.z_2> {
    private final NetworkClientFactory module;
    private final Provider<vo.z_2.a_2> builderProvider;
    private final Provider<CoreConfigManager> cacheProvider;
    private final Provider<vo.g_2.a_2> clientBuilderProvider;
    private final Provider<CacheRepository> storageProvider;
    private final Provider<NetworkStatus> networkProvider;
    private final Provider<AuthRepository> authProvider;
    private final Provider<Context> contextProvider;
    private final Provider<HostAppDetails> analyticsProvider;
    private final Provider<u9.f_2<List<vo.w_2>>> interceptorsProvider;

    public ApiServiceFactory(NetworkClientFactory networkclientfactory, Provider<vo.z_2.a_2> builderProvider, Provider<CoreConfigManager> cacheProvider, Provider<vo.g_2.a_2> clientBuilderProvider, Provider<CacheRepository> storageProvider, Provider<NetworkStatus> networkProvider, Provider<AuthRepository> authProvider, Provider<Context> contextProvider, Provider<HostAppDetails> analyticsProvider, Provider<u9.f_2<List<vo.w_2>>> interceptorsProvider) {
        this.module = networkclientfactory;
        this.builderProvider = builderProvider;
        this.cacheProvider = cacheProvider;
        this.clientBuilderProvider = clientBuilderProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public vo.z_2 get() {
        // Every provider is resolved eagerly before createOkHttpClient runs, and the order must
        // follow its parameter list.
        return provideApiService(this.module, this.builderProvider.get(), this.cacheProvider.get(), this.clientBuilderProvider.get(), this.storageProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.contextProvider.get(), this.analyticsProvider.get(), this.interceptorsProvider.get());
    }

    public static ApiServiceFactory create(NetworkClientFactory networkclientfactory, Provider<vo.z_2.a_2> builderProvider, Provider<CoreConfigManager> cacheProvider, Provider<vo.g_2.a_2> clientBuilderProvider, Provider<CacheRepository> storageProvider, Provider<NetworkStatus> networkProvider, Provider<AuthRepository> authProvider, Provider<Context> contextProvider, Provider<HostAppDetails> analyticsProvider, Provider<u9.f_2<List<vo.w_2>>> interceptorsProvider) {
        return new ApiServiceFactory(networkclientfactory, builderProvider, cacheProvider, clientBuilderProvider, storageProvider, networkProvider, authProvider, contextProvider, analyticsProvider, interceptorsProvider);
    }

    /**
     * The last parameter is named featureflag but receives the value from interceptorsProvider.
     * Match parameters by type.
     */
    public static vo.z_2 provideApiService(NetworkClientFactory networkclientfactory, vo.z_2.a_2 apiservicebuilder, CoreConfigManager coreconfigmanager, vo.g_2.a_2 okhttpclientbuilder, CacheRepository cacherepository, NetworkStatus networkstatus, AuthRepository authrepository, Context context, HostAppDetails hostappdetails, u9.f_2<List<vo.w_2>> featureflag) {
        return ya.i_2.e(networkclientfactory.createOkHttpClient(apiservicebuilder, coreconfigmanager, okhttpclientbuilder, cacherepository, networkstatus, authrepository, context, hostappdetails, featureflag));
    }
}
