/*
 * Dagger factory that builds an AssetZipTimestampProvider from the injected context.
 */
package app.migration;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The time of the bundled database archive.
 */
public final class ZipTimestampProviderFactory implements Factory<AssetZipTimestampProvider> {
    private final Provider<Context> contextProvider;

    public ZipTimestampProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AssetZipTimestampProvider get() {
        // The context is fetched at each call, and each call yields a new provider.
        return newInstance(contextProvider.get());
    }

    public static ZipTimestampProviderFactory create(Provider<Context> contextProvider) {
        // Wraps the context provider without resolving it.
        return new ZipTimestampProviderFactory(contextProvider);
    }

    public static AssetZipTimestampProvider newInstance(Context context) {
        // Direct construction for callers that already hold a context.
        return new AssetZipTimestampProvider(context);
    }
}
