/*
 * Supplies a File by resolving a Context and handing it to AppModule.provideFilesDir, repeating
 * both steps on each get().
 */
package app.di3;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public CacheDirFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    @Override
    public File get() {
        return provideCacheDir(this.module, this.contextProvider.get());
    }

    public static CacheDirFactory create(AppModule appModule, Provider<Context> provider) {
        return new CacheDirFactory(appModule, provider);
    }

    /**
     * The module method invoked is provideFilesDir, so the directory is whatever that method picks
     * for the Context; a null File raises a NullPointerException.
     */
    public static File provideCacheDir(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFilesDir(context));
    }
}
