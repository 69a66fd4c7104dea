package app.di3;

import dagger.internal.Factory;

/**
 * Returns coreapi.getAccountService() as the ma.r_2 binding on every get().
 */
public final class RemoteConfigFactory implements Factory<ma.r_2> {
    private final CoreApiAccessor appComponent;

    public RemoteConfigFactory(CoreApiAccessor coreapi) {
        this.appComponent = coreapi;
    }

    @Override
    public ma.r_2 get() {
        return provideRemoteConfig(this.appComponent);
    }

    public static RemoteConfigFactory create(CoreApiAccessor coreapi) {
        return new RemoteConfigFactory(coreapi);
    }

    public static ma.r_2 provideRemoteConfig(CoreApiAccessor coreapi) {
        return ya.i_2.e(coreapi.getAccountService());
    }
}
