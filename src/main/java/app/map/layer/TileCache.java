/*
 * Renders map tiles into bitmaps on background threads by drawing the enabled, visible child
 * layers together with per-tile drawable lists that marker sources hand in through putLayer. The
 * entries map, keyed "level/x/y", holds each tile's marker layers in ascending order. refresh
 * walks the foreground tiles of the display level and starts a few AsyncTask renders, and
 * renderTile merges child and marker layers by order into a cleared bitmap. Until a source
 * supplies a tile, collectLayers borrows and rescales its drawables from the previous zoom level's
 * tiles and marks them stale until putLayer replaces them. startRendering must run first, since
 * tileInfos is both the tile list and the lock for tile state, while this, entries and overlays
 * lock the child layers, tile groups and marker list.
 */
package app.map.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ptvag.android.map.core.MapView;

import com.ptvag.android.map.core.MapPoint;

import com.ptvag.android.map.drawable.OffsetTileDrawable;
import com.ptvag.android.map.drawable.TileDrawable;

import geo.MercatorProjection;

import app.map.layer.GlTextureLayer.Layer;
import app.map.layer.GlTextureLayer.Marker;
import app.map.layer.GlTextureLayer.RefBitmap;
import app.map.layer.GlTextureLayer.TileLevel;
import app.map.layer.GlTextureLayer.TileListener;
import app.map.layer.GlTextureLayer.TileTexture;

import com.ptvag.android.map.vector.ChildLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TileCache extends VectorLayer implements GlTextureLayer.Layer {
    /**
     * Shared placeholder for groups with no layers; nothing here adds to it, because every layer
     * change assigns a fresh list.
     */
    private static final ArrayList<TileLayer> EMPTY_LAYERS = new ArrayList<TileLayer>();

    /**
     * Marker sources whose drawables are mixed into tiles; guarded by its own monitor and copied
     * into a snapshot before each render pass.
     */
    private ArrayList<GlTextureLayer.Marker> overlays = new ArrayList<GlTextureLayer.Marker>();

    /**
     * Groups of the previous zoom level stay here so collectLayers can borrow from them, until
     * rekeyEntries prunes keys that no longer match tileInfos.
     */
    private HashMap<String, TileGroup> entries = new HashMap<String, TileGroup>();
    /**
     * Updated only by collectLayers; previousLevel stays -1 until the level changes once, and
     * after that always differs from currentLevel, so levelDiff is never zero there.
     */
    private int previousLevel = -1;
    private int currentLevel = -1;
    /**
     * Never changed here, so isVisible always reports true.
     */
    private boolean ready = true;

    /**
     * Delayed redraws, sort-and-evict updates and the creation of each render task all run on the
     * main looper through this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Tiles rendered to a bitmap whose loadState is still HAVE_BITMAP; they count against the
     * render budget in refresh.
     */
    private ArrayList<GlTextureLayer.TileTexture> pendingTiles = new ArrayList<GlTextureLayer.TileTexture>();

    /**
     * Besides the tile list, this object is the monitor guarding tile usage, loadState,
     * pendingTasks and the calls to refresh made in this class.
     */
    private ArrayList<? extends GlTextureLayer.TileLevel> tileInfos;
    private GlTextureLayer.TileListener listener;
    /**
     * Index into each TileLevel's foregroundTiles; a negative value makes refresh, putLayer and
     * the eviction paths do nothing.
     */
    private int displayLevel;
    /**
     * Keeps at most one delayedRedraw posted at a time.
     */
    private boolean delayScheduled = false;
    private Runnable delayedRedraw = new Runnable() {
        @Override
        public void run() {
            synchronized (tileInfos) {
                // Cleared before refresh so that refresh may post a new delayed redraw if tiles
                // are still waiting.
                delayScheduled = false;
                refresh();
            }
        }
    };

    /**
     * Coalesces onLayersChanged resets: one updateTask runs per burst of calls.
     */
    private boolean updateScheduled = false;
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateScheduled = false;
            if (sortNeeded) {
                // Sorting under this monitor keeps renderTile from copying the child layer list
                // while it is being reordered.
                synchronized (TileCache.this) {
                    Collections.sort(layers, zOrderComparator);
                }
                sortNeeded = false;
            }
            synchronized (tileInfos) {
                // Asks the listener to evict the displayed level's tiles, then refresh queues
                // fresh renders with the new child layers.
                if (displayLevel >= 0) {
                    listener.onTileEvict(displayLevel);
                    refresh();
                }
            }
        }
    };

    /**
     * Render tasks started and not yet finished; refresh keeps this plus the waiting bitmaps below
     * three.
     */
    private int pendingTasks;

    /**
     * Runs on a worker thread. Child layers are copied under this monitor and marker layers
     * fetched through collectLayers under entries, then both are drawn outside those locks. Tile
     * usage is polled under tileInfos, so a tile that became GONE stops early with a partly drawn
     * bitmap, which the caller then releases.
     */
    private RefBitmap renderTile(int zoomLevel, int tileX, int tileY, TileTexture tile, ArrayList<Marker> overlays) {
        ArrayList<TileLayer> overlayLayers = null;
        RefBitmap bitmap = RefBitmap.obtain();

        ArrayList<ChildLayer> myLayers;
        synchronized (this) {
            myLayers = new ArrayList<ChildLayer>(layers.size());
            // Only enabled layers in view are drawn; the copy lets drawing proceed without holding
            // this monitor.
            for (ChildLayer layer : layers) {
                if (!layer.isEnabled() || !layer.isInView())
                    continue;
                myLayers.add(layer);
            }
        }

        synchronized (entries) {
            // collectLayers may also borrow stale drawables from the previous zoom level and store
            // them in entries.
            TileGroup group = collectLayers(zoomLevel, tileX, tileY, overlays);
            if (group != null)
                overlayLayers = group.layers;
        }

        int count1 = myLayers.size();
        // With nothing to draw the obtained bitmap is returned without being cleared.
        if (count1 == 0 && overlayLayers == null)
            return bitmap;

        double scale;
        MapPoint offset;
        if (count1 != 0) {
            // Pixels per world unit at this zoom: 2^zoom tiles of tileSize span worldWidth, so
            // zoom 2 with 256-pixel tiles gives 1024 / worldWidth.
            scale = Math.pow(2, zoomLevel) * MercatorProjection.tileSize / MercatorProjection.worldWidth;
            // Moves world coordinates by minCorner and by this tile's position, tileX and tileY
            // times tileSize pixels, so the tile's area lands on the canvas.
            offset = new MapPoint(
                    -MercatorProjection.minCorner.x * scale - (double) tileX * MercatorProjection.tileSize,
                    MercatorProjection.minCorner.y * scale - (double) tileY * MercatorProjection.tileSize
            );
        } else {
            // No child layer is drawn in this case, so scale and offset go unused.
            scale = 0;
            offset = null;
        }

        Canvas canvas = new Canvas(bitmap.getBitmap());
        // Clears every pixel to transparent before drawing, matching isOpaque returning false.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (overlayLayers == null) {
            for (ChildLayer layer : myLayers)
                layer.draw(canvas, scale, offset);
        } else {
            int count2 = overlayLayers.size();
            TileLayer overlayLayer;
            ChildLayer myLayer;
            // Merges both lists by order, each expected ascending; on equal order the marker layer
            // is drawn first, so a child layer of the same order paints over it.
            for (int i1 = 0, i2 = 0; i1 < count1 || i2 < count2; ) {
                overlayLayer = i2 < count2 ? overlayLayers.get(i2) : null;
                myLayer = i1 < count1 ? myLayers.get(i1) : null;
                if (overlayLayer != null && (myLayer == null || overlayLayer.order <= myLayer.getOrder())) {
                    // Borrowed stale layers are drawn with 0, fresh ones with 1.
                    int opaque = overlayLayer.stale ? 0 : 1;
                    int index = 0;
                    for (TileDrawable drawable : overlayLayer.drawables) {
                        // At drawables 5, 10, 15 and so on, checks whether the tile was dropped,
                        // so long marker layers end early.
                        if (index != 0 && index % 5 == 0)
                            synchronized (tileInfos) {
                                if (tile.usage == TileTexture.Usage.GONE)
                                    return bitmap;
                            }
                        drawable.draw(canvas, opaque);
                        ++index;
                    }
                    ++i2;
                    continue;
                }
                // Only the first child layer is preceded by a GONE check; breaking there also
                // skips all remaining marker layers.
                if (i1 == 0)
                    synchronized (tileInfos) {
                        if (tile.usage == TileTexture.Usage.GONE)
                            break;
                    }
                myLayer.draw(canvas, scale, offset);
                ++i1;
            }
        }

        return bitmap;
    }

    /**
     * Must be called with entries held. With no overlays or no earlier level it only looks the
     * group up. Otherwise each marker without a fresh layer here gets a stale layer built from the
     * previous level's drawables, and the tile's layers are rebuilt in ascending order into a new
     * list, creating the group if absent.
     */
    private TileGroup collectLayers(int zoomLevel, int tileX, int tileY, ArrayList<Marker> overlays) {
        String key = zoomLevel + "/" + tileX + "/" + tileY;
        TileGroup actualGroup = entries.get(key);
        if (overlays == null)
            return actualGroup;

        if (zoomLevel != currentLevel) {
            // The level seen just before this change becomes the one to borrow from.
            previousLevel = currentLevel;
            currentLevel = zoomLevel;
        }

        if (previousLevel < 0)
            return actualGroup;

        int levelDiff = zoomLevel - previousLevel;
        int factor; float inverseScale, sourceScale;
        // Zooming in: one parent tile covers this tile and its drawables are enlarged by factor;
        // previous level 3 and now 4 give levelDiff 1, factor 2, inverseScale 2.
        if (levelDiff > 0) {
            factor = 1 << levelDiff;
            inverseScale = factor;
            sourceScale = MercatorProjection.tileSize;
        } else {
            // Zooming out: up to factor squared child tiles cover this tile, each shrunk by factor
            // and shifted by its place inside it.
            factor = 1 << -levelDiff;
            inverseScale = 1f / factor;
            sourceScale = MercatorProjection.tileSize * inverseScale;
        }

        TileGroup group;
        TileLayer tileLayer;
        Set<String> oldKeys = null;
        String prefix = null;
        int sourceTileX, sourceTileY;
        float dx, dy;
        RectF srcRect;
        ArrayList<TileDrawable> drawables;
        ArrayList<TileDrawable> offsetDrawables;
        ArrayList<TileLayer> layers = null;
        int zOrder;
        boolean needRefresh = false;

        ArrayList<TileLayer> actualLayers = actualGroup == null ? null : actualGroup.layers;
        boolean add;
        for (Marker source : overlays) {
            add = true;
            if (actualLayers != null) {
                for (TileLayer layer : actualLayers) {
                    // A fresh layer leaves nothing to borrow; a stale one is rebuilt, and its
                    // presence alone forces a new list.
                    if (layer.source == source) {
                        if (!layer.stale) {
                            add = false;
                        } else {
                            needRefresh = true;
                        }
                        break;
                    }
                }
            }
            // an up-to-date layer of this source is already present
            if (!add)
                continue;

            if (oldKeys == null) {
                // Taken once, only when some marker needs borrowing; entries is not changed until
                // after this loop ends.
                oldKeys = entries.keySet();
                prefix = previousLevel + "/";
            }

            // borrow the drawables of this source from the tiles of the previous level
            offsetDrawables = null;
            zOrder = 0;
            for (String oldKey : oldKeys) {
                if (!oldKey.startsWith(prefix))
                    continue;
                group = entries.get(oldKey);
                sourceTileX = group.tileX;
                sourceTileY = group.tileY;
                if (levelDiff > 0) {
                    // The covering parent is found by shifting right, e.g. tileX 5 at levelDiff 1
                    // maps to parent 2.
                    if ((tileX >> levelDiff) != sourceTileX || (tileY >> levelDiff) != sourceTileY)
                        continue;
                    // With tileSize 256, factor 2 and tileX 5, dx is -256, then x1 is 128 and x2
                    // 256, so srcRect is the right half of the parent in its own pixels.
                    dx = -(tileX % factor) * sourceScale;
                    dy = -(tileY % factor) * sourceScale;

                    float x1 = -dx / factor;
                    float y1 = -dy / factor;
                    float x2 = x1 + sourceScale / factor;
                    float y2 = y1 + sourceScale / factor;
                    srcRect = new RectF(x1, y1, x2, y2);
                } else {
                    // A previous-level tile counts only if it shifts down to this tile; with
                    // levelDiff -1, tileSize 256 gives sourceScale 128, and child 5 maps to 2 with
                    // dx 128, the right half of this tile.
                    if ((sourceTileX >> -levelDiff) != tileX || (sourceTileY >> -levelDiff) != tileY)
                        continue;
                    dx = (sourceTileX % factor) * sourceScale;
                    dy = (sourceTileY % factor) * sourceScale;
                    // No clipping is needed when shrinking, as each whole child tile falls inside
                    // this one.
                    srcRect = null;
                }

                for (TileLayer subLayer : group.layers) {
                    // Only the first fresh layer of this source per tile is used; zOrder comes
                    // from the first tile that has one.
                    if (subLayer.source != source || subLayer.stale)
                        continue;
                    drawables = subLayer.drawables;
                    if (offsetDrawables == null) {
                        offsetDrawables = new ArrayList<TileDrawable>(drawables.size());
                        zOrder = subLayer.order;
                    }
                    for (TileDrawable tileDrawable : drawables) {
                        // Drawables outside the part of the parent this tile shows are left out;
                        // the rest are wrapped with the scale and offset.
                        if (srcRect == null || tileDrawable.intersects(srcRect.left, srcRect.top, srcRect.right, srcRect.bottom))
                            offsetDrawables.add(new OffsetTileDrawable(tileDrawable, inverseScale, dx, dy, false));
                    }
                    break;
                }

                // only a single tile of the previous level covers this tile
                if (levelDiff > 0)
                    break;
            }

            // No previous-level tile had this source, so there is nothing to show for it yet.
            if (offsetDrawables == null)
                continue;
            tileLayer = new TileLayer(source, offsetDrawables, zOrder, true);

            if (layers != null) {
                // Inserts after the last layer whose order is not above zOrder, else at the front;
                // orders 1, 3, 5 with zOrder 3 become 1, 3, new, 5.
                for (int index = layers.size() - 1; index >= 0; --index) {
                    if (layers.get(index).order <= zOrder) {
                        layers.add(index + 1, tileLayer);
                        break;
                    } else if (index == 0) {
                        layers.add(0, tileLayer);
                    }
                }
            } else {
                layers = new ArrayList<TileLayer>(overlays.size());
                layers.add(tileLayer);
            }

            needRefresh = true;
        }

        // Nothing borrowed and nothing stale: the current group stays as it is.
        if (!needRefresh)
            return actualGroup;

        if (actualLayers != null) {
            nextActual:
            for (TileLayer actualLayer : actualLayers) {
                // Stale layers of still-listed markers are dropped, whether or not a new borrowed
                // one was made; fresh layers and stale layers of markers no longer listed are
                // kept.
                if (actualLayer.stale) {
                    Marker layerSource = actualLayer.source;
                    for (Marker source : overlays) {
                        if (layerSource == source)
                            continue nextActual;
                    }
                }

                if (layers == null) {
                    layers = new ArrayList<TileLayer>(actualLayers.size());
                    layers.add(actualLayer);
                } else {
                    zOrder = actualLayer.order;
                    for (int index = layers.size() - 1; index >= 0; --index) {
                        if (layers.get(index).order <= zOrder) {
                            layers.add(index + 1, actualLayer);
                            break;
                        } else if (index == 0) {
                            layers.add(0, actualLayer);
                        }
                    }
                }
            }
        }

        // Lists are replaced, never edited, so a renderer that already took the old list can keep
        // reading it outside the lock.
        if (layers == null) {
            if (actualGroup != null)
                actualGroup.layers = EMPTY_LAYERS;
        } else if (actualGroup != null) {
            actualGroup.layers = layers;
        } else {
            actualGroup = new TileGroup(tileX, tileY, layers);
            entries.put(key, actualGroup);
        }

        return actualGroup;
    }

    private void scheduleUpdate() {
        if (updateScheduled)
            return;
        updateScheduled = true;
        handler.post(updateTask);
    }

    private boolean hasPendingLayer(TileGroup group, ArrayList<Marker> overLays) {
        // True when at least one fresh layer exists, meaning some marker has supplied drawables
        // for this tile; stale borrowed layers do not count.
        for (TileLayer tileLayer : group.layers)
            if (tileLayer.stale)
                continue;
            else
                return true;
        return false;
    }

    /**
     * Keeps only the groups whose keys match a tile in tileInfos and drops the rest, including
     * previous-level groups that collectLayers borrows from. The caller holds entries.
     */
    private void rekeyEntries() {
        int size = tileInfos.size();

        String[] keys = new String[size];
        TileGroup[] groups = new TileGroup[size];
        for (int index = 0; index < groups.length; ++index) {
            TileLevel levelDatum = tileInfos.get(index);
            String key = levelDatum.levelShift + "/" + levelDatum.tileX + "/" + levelDatum.tileY;
            groups[index] = entries.get(key);
            keys[index] = key;
        }

        entries.clear();
        for (int index = 0; index < groups.length; ++index)
            if (groups[index] != null)
                entries.put(keys[index], groups[index]);
    }

    private void removeOverlayFromGroup(Marker marker, String key) {
        // The key must exist in entries; the group gets a new list lacking every layer of the
        // marker.
        TileGroup tileGroup = entries.get(key);
        ArrayList<TileLayer> oldLayers = tileGroup.layers;
        ArrayList<TileLayer> newLayers = new ArrayList<TileLayer>();
        for (TileLayer tileLayer : oldLayers)
            if (tileLayer.source != marker)
                newLayers.add(tileLayer);
        tileGroup.layers = newLayers;
    }

    @Override
    public void onLayersChanged(boolean reset) {
        // Only a reset schedules re-rendering; other changes are ignored here.
        if (reset) {
            scheduleUpdate();
        }
    }

    @Override
    public synchronized Object addLayer(ChildLayer layer) {
        return super.addLayer(layer);
    }

    @Override
    public synchronized void removeLayer(ChildLayer layer) {
        super.removeLayer(layer);
    }

    @Override
    public synchronized void removeAllLayers() {
        super.removeAllLayers();
    }

    public void addOverlay(Marker overlay) {
        // Renders started after this include the marker in their snapshot; its drawables reach
        // tiles through putLayer.
        synchronized (overlays) {
            overlays.add(overlay);
        }
    }

    /**
     * Returns the fresh drawables of one source for the eight tiles around tileX, tileY at the
     * same level, in a 3 by 3 array indexed [ox+1][oy+1]; the centre and neighbours without a
     * fresh layer stay null. The returned lists are the stored ones.
     */
    public ArrayList<TileDrawable>[][] getNeighborLayers(Layer source, int levelShift, int tileX, int tileY) {
        ArrayList<TileDrawable>[][] ret = new ArrayList[3][3];

        synchronized (entries) {
            for (int ox = -1; ox <= 1; ++ox)
                for (int oy = -1; oy <= 1; ++oy) {
                    if (ox == 0 && oy == 0)
                        continue;

                    String key = levelShift + "/" + (tileX + ox) + "/" + (tileY + oy);
                    TileGroup tileGroup = entries.get(key);
                    if (tileGroup == null)
                        continue;

                    for (TileLayer tileLayer : tileGroup.layers) {
                        if (tileLayer.source != source)
                            continue;
                        if (tileLayer.stale)
                            continue;
                        ret[ox + 1][oy + 1] = tileLayer.drawables;
                    }
                }
        }

        return ret;
    }

    public void removeLayerFromAll(Marker source) {
        synchronized (entries) {
            HashSet<String> old = new HashSet<String>(entries.keySet());
            for (String key : old)
                removeOverlayFromGroup(source, key);
        }

        // After the marker is stripped everywhere, the displayed level is evicted and refreshed so
        // tiles redraw without it.
        synchronized (tileInfos) {
            if (displayLevel < 0)
                return;
            listener.onTileEvict(displayLevel);
            refresh();
        }
    }

    /**
     * Replaces any earlier layer of this marker for the tile, including a stale borrowed one; null
     * drawables just remove it. The new layer goes before the first layer of higher order, so it
     * follows layers of equal order. If the tile is shown at displayLevel it is evicted and
     * refresh renders it again.
     */
    public void putLayer(Marker source, int levelShift, int tileX, int tileY, ArrayList<TileDrawable> tileDrawables, int zOrder) {
        String key = levelShift + "/" + tileX + "/" + tileY;
        TileLayer newTileLayer = tileDrawables == null
                ? null
                : new TileLayer(source, tileDrawables, zOrder, false);

        synchronized (entries) {
            TileGroup tileGroup = entries.get(key);
            if (tileGroup == null) {
                if (newTileLayer == null)
                    return;

                ArrayList<TileLayer> newTileLayers = new ArrayList<TileLayer>(1);
                newTileLayers.add(newTileLayer);
                tileGroup = new TileGroup(tileX, tileY, newTileLayers);
                entries.put(key, tileGroup);
            } else {
                ArrayList<TileLayer> oldTileLayers = tileGroup.layers;
                ArrayList<TileLayer> tileLayers = new ArrayList<TileLayer>(oldTileLayers.size() + 1);
                // True while the new layer still has to be placed; stays false for a removal.
                boolean pending = newTileLayer != null;
                for (TileLayer tileLayer : oldTileLayers) {
                    if (tileLayer.source == source)
                        continue;
                    if (pending && tileLayer.order > zOrder) {
                        tileLayers.add(newTileLayer);
                        pending = false;
                    }
                    tileLayers.add(tileLayer);
                }
                if (pending)
                    tileLayers.add(newTileLayer);
                tileGroup.layers = tileLayers;
            }
        } // synchronized entries

        // Taken after entries is released, so this method never holds both locks at once.
        synchronized (tileInfos) {
            if (displayLevel < 0)
                return;

            for (TileLevel tileLevel : tileInfos) {
                if (tileLevel.levelShift != levelShift || tileLevel.tileX != tileX || tileLevel.tileY != tileY)
                    continue;

                // Only a tile with a texture at this level is evicted, and refresh runs only when
                // evictTile returns true.
                if (tileLevel.foregroundTiles[displayLevel] != null && tileLevel.evictTile(displayLevel))
                    refresh();
                break;
            }
        } // synchronized tileInfos
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return ready;
    }

    @Override
    public void setMap(MapView map) {
        super.setMap(map);
    }

    @Override
    public void refresh() {
        int size = pendingTiles.size();
        // Drops tiles whose loadState has moved past HAVE_BITMAP, so only unconsumed bitmaps count
        // toward the budget.
        for (int index = size - 1; index >= 0; --index)
            if (pendingTiles.get(index).loadState != TileTexture.LoadState.HAVE_BITMAP) {
                pendingTiles.remove(index);
                --size;
            }

        // Renders in flight plus waiting bitmaps stay below three; with one waiting bitmap and no
        // tasks, two renders start and the loop stops.
        if (pendingTasks + size >= 3)
            return;

        if (displayLevel < 0)
            return;

        long now = System.currentTimeMillis();
        synchronized (entries) {
            // More groups than tiles means keys from older levels or positions have piled up.
            if (entries.size() > tileInfos.size())
                rekeyEntries();

            ArrayList<Marker> overlays;
            synchronized (this.overlays) {
                overlays = this.overlays.size() > 0 ? new ArrayList<Marker>(this.overlays) : null;
            }

            for (TileLevel tileLevel : tileInfos) {
                // Foreground tiles are expected first in tileInfos, so the first null or
                // non-foreground tile ends the scan.
                TileTexture tile = tileLevel.foregroundTiles[displayLevel];
                if (tile == null)
                    break;
                if (tile.usage != TileTexture.Usage.FOREGROUND)
                    break;
                // Pinned tiles and those already rendering or rendered are left alone.
                if (tile.pinned)
                    continue;
                if (tile.loadState != TileTexture.LoadState.INITIAL)
                    continue;

                int levelShift = tileLevel.levelShift;
                int tileX = tileLevel.tileX;
                int tileY = tileLevel.tileY;
                String key = levelShift + "/" + tileX + "/" + tileY;
                TileGroup tileInfo = entries.get(key);
                // Creating the empty group here stamps when this tile was first asked for.
                if (tileInfo == null) {
                    tileInfo = new TileGroup(tileX, tileY, EMPTY_LAYERS);
                    entries.put(key, tileInfo);
                }
                // Until some marker supplies a fresh layer, a new tile waits: a group created at
                // time t is skipped while now - t is 0 to 199 ms, with one delayed refresh posted
                // to retry.
                if (!hasPendingLayer(tileInfo, overlays)) {
                    final long delay = now - tileInfo.timestamp;
                    if (delay >= 0 && delay < 200) {
                        if (!delayScheduled) {
                            delayScheduled = true;
                            handler.postDelayed(delayedRedraw, 200);
                        }
                        continue;
                    }
                }

                // Set before the task runs, so later refresh calls do not queue the same tile
                // twice.
                tile.loadState = TileTexture.LoadState.GENERATING_BITMAP;
                // The AsyncTask is built and started on the main looper thread rather than the
                // caller's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final AsyncTask<TileTexture, Void, Void> task = new AsyncTask<TileTexture, Void, Void>() {
                            @Override
                            protected Void doInBackground(TileTexture... tex) {
                                TileTexture tile = tex[0];
                                TileLevel tileLevel;
                                ArrayList<Marker> overlays;
                                synchronized (tileInfos) {
                                    // Dropped before rendering started: undo the state, free the
                                    // slot and let refresh pick another tile.
                                    if (tile.usage == TileTexture.Usage.GONE) {
                                        tile.loadState = TileTexture.LoadState.INITIAL;
                                        --pendingTasks;
                                        refresh();
                                        return null;
                                    }
                                    tileLevel = tile.owner;
                                    // Taken anew here, so markers added after queuing are
                                    // included.
                                    synchronized (TileCache.this.overlays) {
                                        overlays = TileCache.this.overlays.size() > 0 ? new ArrayList<Marker>(TileCache.this.overlays) : null;
                                    }
                                }

                                // Rendered without holding tileInfos; renderTile polls usage
                                // itself.
                                RefBitmap bitmap = renderTile(tileLevel.levelShift, tileLevel.tileX, tileLevel.tileY, tile, overlays);
                                synchronized (tileInfos) {
                                    // Only a tile still in use keeps the bitmap; otherwise it is
                                    // released and the tile reset to INITIAL for a later refresh.
                                    if (tile.usage != TileTexture.Usage.GONE) {
                                        tile.loadState = TileTexture.LoadState.HAVE_BITMAP;
                                        tile.bitmap = bitmap;
                                        pendingTiles.add(tile);
                                        --pendingTasks;
                                        listener.onTilesChanged();
                                        return null;
                                    } else {
                                        bitmap.release();
                                        tile.loadState = TileTexture.LoadState.INITIAL;
                                        --pendingTasks;
                                        refresh();
                                    }
                                }
                                return null;
                            }
                        };
                        // The pool executor lets several tiles render at once instead of one after
                        // another.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tile);
                    }
                });

                // Counts the new task and stops once tasks and waiting bitmaps reach three.
                if (++pendingTasks + size >= 3)
                    break;
            }
        } // synchronized entries
    }

    @Override
    public void setIndex(int index) {
        displayLevel = index;
    }

    @Override
    public void startRendering(ArrayList<? extends TileLevel> data, TileListener listener) {
        // Must run before refresh, putLayer or any runnable here, since tileInfos is used as a
        // lock and listener is called without a null check.
        tileInfos = data;
        this.listener = listener;
    }

    /**
     * Holds one tile key's layers; tileX and tileY let borrowing test coverage without parsing the
     * key, and timestamp feeds refresh's 200 ms wait.
     */
    private static class TileGroup {
        final int tileX, tileY;
        long timestamp;
        /**
         * Replaced as a whole on each change, never edited in place.
         */
        ArrayList<TileLayer> layers;

        public TileGroup(int x, int y, ArrayList<TileLayer> layers) {
            tileX = x;
            tileY = y;
            this.layers = layers;
            timestamp = System.currentTimeMillis();
        }
    }

    /**
     * One marker's drawables for one tile with their z order. stale marks drawables borrowed by
     * collectLayers from another zoom level, drawn with opaque 0 and rebuilt until putLayer
     * delivers fresh ones.
     */
    private static class TileLayer {
        final Marker source;
        final ArrayList<TileDrawable> drawables;
        final int order;
        final boolean stale;

        private TileLayer(Marker source, ArrayList<TileDrawable> drawables, int order, boolean stale) {
            this.source = source;
            this.drawables = drawables;
            this.order = order;
            this.stale = stale;
        }
    }

    public TileCache(MapView map) {
        super();

        // Assigns the map field inherited from VectorLayer; startRendering must still be called
        // before tiles render.
        this.map = map;
    }
}
