package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;

/**
 * Returns coreapi.getAccountService() as the Moshi binding on every get().
 */
public final class RemoteConfigFactory implements Factory<Moshi> {
    private final CoreApiAccessor appComponent;

    public RemoteConfigFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public Moshi get() {
        return provideRemoteConfig(this.appComponent);
    }

    public static RemoteConfigFactory create(CoreApiAccessor coreapi) {
        return new RemoteConfigFactory(coreapi);
    }

    public static Moshi provideRemoteConfig(CoreApiAccessor coreapi) {
        return Preconditions.checkNotNullFromProvides(coreapi.getAccountService());
    }
}
