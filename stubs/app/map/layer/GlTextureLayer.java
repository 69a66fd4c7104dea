// Stand-in for the map SDK's GL texture layer (its OpenGL tile renderer is not to be had here):
// a map layer that keeps the tile layers added to it and the tile state they share; it renders
// nothing.
package app.map.layer;

import android.content.Context;
import android.graphics.Bitmap;

import geo.MercatorProjection;

import java.util.ArrayList;

public class GlTextureLayer implements com.ptvag.android.map.core.Layer {

    private final ArrayList<Layer> layers = new ArrayList<>();
    private final ArrayList<TileLevel> tiles = new ArrayList<>();
    private final TileListener listener = new TileListener() {
        @Override
        public void onTileEvict(int index) {}

        @Override
        public void onTilesChanged() {}
    };

    /** Tiles keep MercatorProjection's size here, whatever the screen density. */
    public static void initTileSize(Context context, boolean highResolution) {}

    /** The layer is handed the (here always empty) tile list it renders into. */
    public void addLayer(Layer layer) {
        layers.add(layer);
        layer.startRendering(tiles, listener);
    }

    /** A source of tile content drawn into this layer's textures. */
    public interface Layer {
        default boolean isOpaque() { return true; }

        default boolean isVisible() { return true; }

        default void refresh() {}

        default void setIndex(int index) {}

        default void startRendering(ArrayList<? extends TileLevel> data, TileListener listener) {}
    }

    /** A source whose drawables are kept per tile. */
    public interface Marker {}

    public interface TileListener {
        void onTileEvict(int index);

        void onTilesChanged();
    }

    /** A bitmap of one tile. */
    public static class RefBitmap {
        private Bitmap bitmap;

        private RefBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public static RefBitmap obtain() {
            return new RefBitmap(Bitmap.createBitmap(MercatorProjection.tileSize, MercatorProjection.tileSize, Bitmap.Config.ARGB_8888));
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void release() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /** One tile position, with a texture per layer index. */
    public static class TileLevel {
        public int levelShift;
        public int tileX;
        public int tileY;
        public TileTexture[] foregroundTiles;

        public boolean evictTile(int index) {
            TileTexture tile = foregroundTiles[index];
            if (tile == null)
                return false;
            tile.usage = TileTexture.Usage.GONE;
            foregroundTiles[index] = null;
            return true;
        }
    }

    public static class TileTexture {
        public enum Usage { FOREGROUND, GONE }

        public enum LoadState { INITIAL, GENERATING_BITMAP, HAVE_BITMAP }

        public Usage usage = Usage.FOREGROUND;
        public LoadState loadState = LoadState.INITIAL;
        public boolean pinned;
        public TileLevel owner;
        public RefBitmap bitmap;
    }
}
