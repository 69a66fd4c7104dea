/*
 * Creates a DocumentsConfigReader around an EnvironmentsLoader taken from its provider.
 */
package app.config;

import app.couchbase.EnvironmentsLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Reads endpoint URLs from the content database.
 */
public final class DocumentsConfigReaderFactory implements Factory<DocumentsConfigReader> {
    private final Provider<EnvironmentsLoader> loaderProvider;

    public DocumentsConfigReaderFactory(Provider<EnvironmentsLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    @Override
    public DocumentsConfigReader get() {
        // Fetches the loader on each call and builds a new reader. create() stores only the
        // provider, so no loader is obtained until get() runs.
        return newInstance(loaderProvider.get());
    }

    public static DocumentsConfigReaderFactory create(Provider<EnvironmentsLoader> loaderProvider) {
        return new DocumentsConfigReaderFactory(loaderProvider);
    }

    public static DocumentsConfigReader newInstance(EnvironmentsLoader loader) {
        return new DocumentsConfigReader(loader);
    }
}
