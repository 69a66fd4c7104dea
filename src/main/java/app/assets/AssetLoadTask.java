/*
 * Loads time-zone rules from a packaged Android asset when ThreeTen's zone-rule initialization
 * calls initializeProviders(). The asset named at construction is opened through the context's
 * AssetManager and parsed into a TzdbZoneRulesProvider, which is then registered globally.
 */
package app.assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Runs the asset load in initializeProviders(): opens the named asset, builds source from it, then
 * registers source with ZoneRulesProvider.
 */
final class AssetLoadTask extends ZoneRulesInitializer {

    private final Context context;
    private final String assetName;

    AssetLoadTask(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders() {
        // Declared final and assigned only inside the try. The catch always throws, so source is
        // definitely set when registration runs.
        final TzdbZoneRulesProvider source;
        InputStream in = null;
        try {
            final AssetManager manager = context.getAssets();
            in = manager.open(assetName);
            source = new TzdbZoneRulesProvider(in);
        } catch (IOException e) {
            // An IOException raised while opening or reading the asset becomes an unchecked
            // failure, so zone setup stops instead of going on without rules.
            throw new IllegalStateException(assetName + " missing from assets", e);
        } finally {
            // in is still null when open itself failed. A failure to close is ignored, so an
            // already built provider is still registered.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {}
            }
        }
        ZoneRulesProvider.registerProvider(source);
    }
}
