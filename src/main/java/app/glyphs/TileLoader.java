package app.glyphs;

import android.content.Context;

import app.map.layer.GlTextureLayer;
import app.map.layer.TileCache;
import okhttp3.OkHttpClient;

/**
 * Loads the map tiles of the theme at {@code url} into a {@link GlTextureLayer}; labels go to the
 * given tile cache.
 */
public class TileLoader implements GlTextureLayer.Layer {
    private final Context context;
    private final OkHttpClient httpClient;
    private final String url;
    private final TileCache labelLayer;
    private final int zOrder;

    public TileLoader(Context context, OkHttpClient httpClient, String url, TileCache labelLayer, int zOrder) {
        this.context = context;
        this.httpClient = httpClient;
        this.url = url;
        this.labelLayer = labelLayer;
        this.zOrder = zOrder;
    }
}
