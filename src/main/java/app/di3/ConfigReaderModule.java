/*
 * Supplies a ConfigDatabaseReader by passing a resolved DocumentsConfigReader to
 * AppModule.provideConfigReader and returning the result. It implements Factory rather than acting
 * as a module. get() resolves the reader provider on every call and holds no instance, so whether
 * one reader is shared depends on that provider's scope and on the module method.
 */
package app.di3;

import app.config.ConfigDatabaseReader;
import app.config.DocumentsConfigReader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The environments reader of the content database, bound as the config reader.
 */
public final class ConfigReaderModule implements Factory<ConfigDatabaseReader> {
    private final AppModule module;
    private final Provider<DocumentsConfigReader> readerProvider;

    public ConfigReaderModule(AppModule module, Provider<DocumentsConfigReader> readerProvider) {
        this.module = module;
        this.readerProvider = readerProvider;
    }

    @Override
    public ConfigDatabaseReader get() {
        return newInstance(module, readerProvider.get());
    }

    public static ConfigReaderModule create(AppModule module, Provider<DocumentsConfigReader> readerProvider) {
        return new ConfigReaderModule(module, readerProvider);
    }

    public static ConfigDatabaseReader newInstance(AppModule module, DocumentsConfigReader reader) {
        return module.provideConfigReader(reader);
    }
}
