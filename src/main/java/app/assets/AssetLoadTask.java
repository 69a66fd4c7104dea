package app.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import kt.c_2;
import kt.h_2;
import kt.i_2;

/**
 * Runs the asset load in b(): opens the named asset, builds source from it, then passes source to
 * i_2.f.
 */
final class AssetLoadTask extends h_2 {

    private final Context context;
    private final String assetName;

    AssetLoadTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void b() {
        final c_2 source;
        // Declared outside the try so finally can close it even when building source fails.
        InputStream in = null;
        try {
            final AssetManager manager = context.getAssets();
            in = manager.open(assetName);
            source = new c_2(in);
        } catch (IOException e) {
            // A missing or unreadable asset fails hard, keeping the IOException as cause.
            throw new IllegalStateException(assetName + " missing from assets", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {}
            }
        }
        // By this point the stream is already closed.
        i_2.f(source);
    }
}
