/*
 * Produces an AssetManager by resolving a Context and passing it to AppModule.provideAssetManager;
 * each get() repeats both steps.
 */
package app.di3;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssetManagerFactory implements Factory<AssetManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AssetManagerFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    @Override
    public AssetManager get() {
        // The Context is fetched first, so a failing Context provider stops the call before the
        // module runs.
        return provideAssetManager(this.module, this.contextProvider.get());
    }

    public static AssetManagerFactory create(AppModule appModule, Provider<Context> provider) {
        return new AssetManagerFactory(appModule, provider);
    }

    /**
     * Callable without a factory instance; a null AssetManager from the module raises a
     * NullPointerException.
     */
    public static AssetManager provideAssetManager(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAssetManager(context));
    }
}
