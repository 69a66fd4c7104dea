/*
 * Dagger factory for the header interceptor: create wraps a HostAppDetails provider, and get takes
 * a value from it and builds through newInstance.
 */
package auth;

import app.host.HostAppDetails;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The header interceptor.
 */
public final class NetworkStatusFactory implements Factory<NetworkStatus> {
    private final Provider<HostAppDetails> hostAppDetailsProvider;

    public NetworkStatusFactory(Provider<HostAppDetails> hostAppDetailsProvider) {
        this.hostAppDetailsProvider = hostAppDetailsProvider;
    }

    @Override
    public NetworkStatus get() {
        // The provider is asked on every get, so each NetworkStatus gets whatever HostAppDetails
        // it supplies at that moment.
        return newInstance(hostAppDetailsProvider.get());
    }

    public static NetworkStatusFactory create(Provider<HostAppDetails> hostAppDetailsProvider) {
        return new NetworkStatusFactory(hostAppDetailsProvider);
    }

    public static NetworkStatus newInstance(HostAppDetails hostAppDetails) {
        return new NetworkStatus(hostAppDetails);
    }
}
