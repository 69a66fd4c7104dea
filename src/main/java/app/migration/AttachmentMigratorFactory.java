/*
 * Dagger factory that builds an AttachmentMigrator from an injected context and cache store.
 */
package app.migration;

import android.content.Context;
import auth.CacheStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Moves the attachments of the old database.
 */
public final class AttachmentMigratorFactory implements Factory<AttachmentMigrator> {
    /**
     * Providers are held rather than values, so each get() reads them afresh.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CacheStore> cacheStoreProvider;

    public AttachmentMigratorFactory(Provider<Context> contextProvider, Provider<CacheStore> cacheStoreProvider) {
        this.contextProvider = contextProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public AttachmentMigrator get() {
        // Every call resolves both providers and creates a new migrator.
        return newInstance(contextProvider.get(), cacheStoreProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get().
     */
    public static AttachmentMigratorFactory create(Provider<Context> contextProvider, Provider<CacheStore> cacheStoreProvider) {
        return new AttachmentMigratorFactory(contextProvider, cacheStoreProvider);
    }

    /**
     * Builds a migrator directly from ready values, bypassing the providers.
     */
    public static AttachmentMigrator newInstance(Context context, CacheStore cacheStore) {
        return new AttachmentMigrator(context, cacheStore);
    }
}
