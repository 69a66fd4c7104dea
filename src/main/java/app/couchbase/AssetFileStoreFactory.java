/*
 * Builds a DatabaseUnpacker from an AssetManager and a target File, both taken from providers at
 * each get().
 */
package app.couchbase;

import android.content.res.AssetManager;
import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

/**
 * Unpacks the bundled database from the assets into the files directory.
 */
public final class AssetFileStoreFactory implements Factory<DatabaseUnpacker> {
    private final Provider<AssetManager> assetsProvider;
    private final Provider<File> targetDirProvider;

    public AssetFileStoreFactory(Provider<AssetManager> assetsProvider, Provider<File> targetDirProvider) {
        this.assetsProvider = assetsProvider;
        this.targetDirProvider = targetDirProvider;
    }

    @Override
    public DatabaseUnpacker get() {
        // Both values are fetched on every get(), so the target directory is whatever the File
        // provider returns for that call. The factory keeps no instance between calls.
        return newInstance(assetsProvider.get(), targetDirProvider.get());
    }

    public static AssetFileStoreFactory create(Provider<AssetManager> assetsProvider, Provider<File> targetDirProvider) {
        return new AssetFileStoreFactory(assetsProvider, targetDirProvider);
    }

    public static DatabaseUnpacker newInstance(AssetManager assets, File targetDir) {
        return new DatabaseUnpacker(assets, targetDir);
    }
}
