/*
 * Supplies a Moshi instance by resolving a MoshiConfigurator and passing it to
 * AppModule.provideMoshi, which produces the result. get() calls provideMoshi each time and stores
 * nothing, so sharing one Moshi depends on how this factory and its configurator provider are
 * scoped where they are used.
 */
package app.di3;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;
import moshi.MoshiConfigurator;

/**
 * The core Moshi instance: the fixed adapters, then what the host app adds.
 */
public final class MoshiFactory implements Factory<Moshi> {
    private final AppModule module;
    private final Provider<MoshiConfigurator> configuratorProvider;

    public MoshiFactory(AppModule module, Provider<MoshiConfigurator> configuratorProvider) {
        this.module = module;
        this.configuratorProvider = configuratorProvider;
    }

    @Override
    public Moshi get() {
        return newInstance(module, configuratorProvider.get());
    }

    public static MoshiFactory create(AppModule module, Provider<MoshiConfigurator> configuratorProvider) {
        return new MoshiFactory(module, configuratorProvider);
    }

    public static Moshi newInstance(AppModule module, MoshiConfigurator configurator) {
        return module.provideMoshi(configurator);
    }
}
