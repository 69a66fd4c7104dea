/*
 * Combines many child layers into one map overlay by drawing them into an offscreen bitmap and
 * passing that bitmap to a renderer that either draws it onto the map canvas or shows it in its
 * own view. addLayer gives each child an integer id and adds it to lists by the interfaces it
 * implements; removeLayer and removeAllLayers undo that. drawFrame works out scale and offset from
 * the target view's center and zoom and stores them in lastCenter and lastZoom, which
 * CachedBitmap.update compares against to decide whether to redraw. Touches either select a
 * selectable child by z order and distance or start a drag on the nearest enabled action child.
 * onAttach creates the renderer, and drawOverlay and createView need it to exist.
 */
package app.map.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ptvag.android.map.core.MapCanvas;
import com.ptvag.android.map.core.MapContainerView;
import com.ptvag.android.map.core.MapTouchEvent;
import com.ptvag.android.map.core.MapUpdate;
import com.ptvag.android.map.core.MapView;

import com.ptvag.android.map.core.MapPoint;
import geo.MercatorProjection;
import com.ptvag.android.map.vector.ActionLayer;
import com.ptvag.android.map.vector.ChildLayer;
import com.ptvag.android.map.vector.InteractiveLayer;
import com.ptvag.android.map.vector.SelectableLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class VectorLayer extends MapLayer {
    /**
     * Paints for drawing the cached bitmap: the bitmap-filtering one is used in low-quality mode
     * or while the map is not idle, the plain one otherwise.
     */
    static private final Paint plainPaint = new Paint();
    static private final Paint antiAliasPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Counter for the ids addLayer hands out; it starts at 1 and goes up on every add, so ids are
     * not reused.
     */
    protected int nextId;
    /**
     * Set by addLayer when a child arrives out of z order; drawLayers then sorts once and clears
     * it.
     */
    protected boolean sortNeeded;
    /**
     * Center and zoom used by the last drawFrame; the buffer redraw checks and the bitmap
     * positioning both compare against them.
     */
    protected MapPoint lastCenter;
    protected boolean forceRedraw;
    protected double lastZoom;
    protected Renderer renderer;
    private boolean selectable;
    /**
     * Every child in drawing order; interactiveLayers and selectableLayers hold subsets of the
     * same objects and must be kept in step with it.
     */
    protected ArrayList<ChildLayer> layers;
    protected ArrayList<ChildLayer> interactiveLayers;
    protected ArrayList<SelectableLayer> selectableLayers;
    protected SelectableLayer selectedLayer;
    /**
     * A selection requested with defer, applied by onChange when an update carries the 0x400 flag.
     */
    protected SelectableLayer pendingLayer;
    protected HashMap<Object,ChildLayer> layersById;
    protected ActionLayer activeAction;

    /**
     * Sorts by ascending z order, so higher z children are drawn later and end up on top;
     * Collections.sort is stable, so children with equal z keep the order they were added in.
     */
    protected Comparator<ChildLayer> zOrderComparator = new Comparator<ChildLayer>() {
        @Override
        public int compare(ChildLayer a, ChildLayer b) {
            int az = a.getZOrder();
            int bz = b.getZOrder();
            if (az < bz)
                return -1;
            if (az > bz)
                return 1;
            return 0;
        }
    };

    /**
     * Offscreen layers are rejected. With removeAll true a new renderer is built, and the map's
     * canvas-rendering choice picks which kind. Children are reparented from an array copy of
     * layers rather than by walking the list itself.
     */
    private void attach(MapView mapView, boolean removeAll) {
        if (this.isOffscreen()) throw new IllegalStateException("You can't add an offscreen vector layer to a map");
        super.onAttach(mapView);
        if (removeAll)
            this.renderer = isCanvasRendering() ? new CanvasRenderer() : new ImageViewRenderer();
        ChildLayer ls[] = this.layers.toArray(new ChildLayer[this.layers.size()]);
        for (ChildLayer l : ls) {
            l.setParent(this);
        }
    }

    protected boolean isOffscreen() { return false; }

    public VectorLayer() {
        this.nextId = 1;
        this.forceRedraw = false;
        this.selectable = true;
        this.layers = new ArrayList<>();
        this.interactiveLayers = new ArrayList<>();
        this.selectableLayers = new ArrayList<>();
        this.layersById = new HashMap<>();
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    /**
     * With defer the layer is only stored. Otherwise only a layer found in selectableLayers takes
     * effect: the old selection is deselected before the new one is selected, choosing the current
     * selection again does nothing, and an unregistered layer is ignored.
     */
    public void select(SelectableLayer layer, boolean defer) {
        if (defer) {
            this.pendingLayer = layer;
        } else {
            // search layer in the selectable layers
            int cnt = this.selectableLayers.size();
            for (int i = 0; i < cnt; ++i) {
                SelectableLayer item = this.selectableLayers.get(i);
                if (item == layer) {
                    if (item != this.selectedLayer) {
                        if (this.selectedLayer != null)
                            this.selectedLayer.deselect();
                        this.selectedLayer = item;
                        this.pendingLayer = null;
                        item.select();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Draws only children that are both visible and active, in ascending z order; it always
     * returns false.
     */
    public boolean drawLayers(Canvas c, double sf, MapPoint ofs) {
        if (this.sortNeeded) {
            Collections.sort(this.layers, this.zOrderComparator);
            this.sortNeeded = false;
        }
        for (ChildLayer layer : this.layers) {
            if (layer.isVisible() && layer.isActive())
                layer.draw(c, sf, ofs);
        }
        return false;
    }

    /**
     * Records center and zoom and clears forceRedraw before drawing. The y offset adds the center
     * y, so map y runs opposite to screen y. Example: an 800x600 canvas, center (1000, 500) and
     * pixel size 2 give sf 0.5, offset x -500+400 = -100 and offset y 250+300 = 550.
     */
    protected void drawFrame(Canvas canvas) {
        MapCanvas view = this.map.getTargetView();
        this.lastCenter = view.getCenter();
        this.lastZoom = view.getZoom();
        this.forceRedraw = false;
        double mw2 = canvas.getWidth() / 2.0;
        double mh2 = canvas.getHeight() / 2.0;
        double sf = 1.0 / MercatorProjection.zoomToPixelSize(this.lastZoom);
        double offset_x = -this.lastCenter.getX() * sf + mw2;
        double offset_y = this.lastCenter.getY() * sf + mh2;
        drawLayers(canvas, sf, new MapPoint(offset_x, offset_y));
    }

    /**
     * Removes the child from every index and clears it from pending, selected and active-action
     * state, but does not call deselect on it.
     */
    public void removeLayer(ChildLayer layer) {
        layer.setParent(null);
        this.layersById.remove(layer.getId());
        this.layers.remove(layer);
        if (layer instanceof InteractiveLayer)
            this.interactiveLayers.remove(layer);
        if (layer instanceof SelectableLayer) {
            this.selectableLayers.remove(layer);
            if (this.pendingLayer == layer)
                this.pendingLayer = null;
            if (this.selectedLayer == layer)
                this.selectedLayer = null;
        }
        if (layer == this.activeAction)
            this.activeAction = null;
        this.onLayersChanged(layer.isActive());
    }

    /**
     * Children are unparented from an array copy, then every index and every selection or action
     * reference is reset.
     */
    public void removeAllLayers() {
        ChildLayer ls[] = this.layers.toArray(new ChildLayer[this.layers.size()]);
        for (ChildLayer l : ls) {
            l.setParent(null);
        }
        this.layersById.clear();
        this.layers.clear();
        this.interactiveLayers.clear();
        this.selectableLayers.clear();
        this.pendingLayer = null;
        this.selectedLayer = null;
        this.activeAction = null;
        this.onLayersChanged(true);
    }


    /**
     * While this layer is the map's active layer, a type 4 event sends its first point to the
     * running action and is consumed. Any other type cancels the action and releases the active
     * layer without consuming the event. Otherwise only single-point events of type 2 or 3 are
     * handled.
     */
    @Override
    public boolean handleTouchEvent(MapTouchEvent event) {
        int type = event.getType();
        if (this.map.getActiveLayer() == this) {
            // while an action is active, type 4 events are forwarded to it
            if (type == 4) {
                if (this.activeAction != null)
                    this.activeAction.drag(event.getPoints()[0]);
                return true;
            }
            if (this.activeAction != null) {
                this.activeAction.cancel();
                this.activeAction = null;
            }
            this.map.setActiveLayer(null);
            return false;
        } else if (type == 2 || type == 3) {
            MapPoint points[] = event.getPoints();
            if (points.length != 1)
                return false;
            MapPoint point = points[0];
            // A negative distance means a miss. A higher z order always wins, and at equal z a
            // distance <= the best wins, so the later child in the list wins ties. Example: A with
            // z 1 and distance 5, B with z 2 and distance 20 gives B. A touch that hits nothing
            // makes candidate null and deselects the current selection.
            if (type == 2 && this.isSelectable()) {
                double bestDistance = -1.0;
                int bestZOrder = 0;
                SelectableLayer candidate = null;
                for (SelectableLayer layer : this.selectableLayers) {
                    double distance = layer.distanceTo(point);
                    if (distance >= 0) {
                        int zOrder = layer.getZOrder();
                        boolean f = bestDistance < 0.0;
                        if (f || (zOrder > bestZOrder || zOrder == bestZOrder && distance <= bestDistance)) {
                            bestDistance = distance;
                            bestZOrder = zOrder;
                            candidate = layer;
                        }
                    }
                }
                if (candidate != this.selectedLayer) {
                    if (this.selectedLayer != null)
                        this.selectedLayer.deselect();
                    this.selectedLayer = candidate;
                    this.pendingLayer = null;
                    if (candidate != null)
                        candidate.select();
                    this.map.notifyLayersChanged();
                }
            } else if (type == 3) {
                // Picks the nearest enabled ActionLayer across all children whatever its z order;
                // the strict < keeps the first in list order on ties. Making this layer active
                // sends the following events into the branch above.
                double bestDistance = -1.0;
                ActionLayer bestLayer = null;
                for (ChildLayer layer : this.layers) {
                    if (layer instanceof ActionLayer) {
                        ActionLayer interactive = (ActionLayer) layer;
                        if (!interactive.isEnabled()) continue;
                        double distance = interactive.distanceTo(point);
                        if (distance >= 0.0 && (bestDistance < 0.0 || distance < bestDistance)) {
                            bestDistance = distance;
                            bestLayer = interactive;
                        }
                    }
                }
                if (bestLayer != null) {
                    this.map.setActiveLayer(this);
                    this.activeAction = bestLayer;
                    bestLayer.start(point);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onChange(MapUpdate update) {
        super.onChange(update);
        int flags = update.getFlags();
        // Unlike the redraw check below, the renderer is reached even when none of the 0x9f8 bits
        // are set.
        if ((flags & 0x9f8) != 0) {
            // skip updates that only carry 0x38 flags while the map is animating
            if ((flags & 0x38) != flags || !this.map.isAnimating()) {
                // The map is redrawn if any visible interactive child reports needsRedraw.
                boolean invalidate = false;
                for (ChildLayer layer : this.interactiveLayers) {
                    if (layer.isVisible() && ((InteractiveLayer) layer).needsRedraw())
                        invalidate = true;
                }
                if (invalidate)
                    this.map.redraw();
            }
        }
        // A deferred selection is applied here through select, which applies it only if the layer
        // is still registered.
        if ((flags & 0x400) != 0) {
            if (this.pendingLayer != null) {
                this.select(this.pendingLayer, false);
                this.pendingLayer = null;
            }
        }
        // The same animation filter is applied to what the renderer receives.
        if (this.renderer != null && ((flags & 0x38) != flags || !this.map.isAnimating()))
            this.renderer.onChange(update);
    }

    @Override
    public final void close() {
        if (this.renderer != null) {
            this.renderer.close();
            this.renderer = null;
        }
        this.removeAllLayers();
        super.close();
    }

    @Override
    public boolean drawOverlay(Canvas c) {
        // Needs the renderer that onAttach creates, so it works only between attach and close.
        return this.renderer.drawTo(c);
    }

    @Override
    public final void onAttach(MapView view) {
        // Always replaces the renderer; setMap reattaches and keeps the current renderer, or
        // closes everything when given null.
        attach(view, true);
    }

    public void setMap(MapView view) {
        if (view != null)
            this.attach(view, false);
        else
            this.close();
    }

    @Override
    public View createView(Context context) {
        return this.renderer.createView(context);
    }

    /**
     * Only the last child's z order is checked. Example: with children at z [1, 3], adding z 2
     * sets sortNeeded, and adding z 5 does not. A child gets its parent now only if the layer is
     * attached or offscreen; otherwise attach sets it later. The returned Integer is the key in
     * layersById.
     */
    public Object addLayer(ChildLayer layer) {
        Integer Id = new Integer(this.nextId++);
        layer.setId(Id);
        if (this.layers.size() > 0) {
            ChildLayer top = this.layers.get(this.layers.size() - 1);
            if (layer.getZOrder() < top.getZOrder())
                this.sortNeeded = true;
        }

        this.layersById.put(Id, layer);
        this.layers.add(layer);
        if (layer instanceof InteractiveLayer)
            this.interactiveLayers.add(layer);
        if (layer instanceof SelectableLayer)
            this.selectableLayers.add((SelectableLayer) layer);
        if (this.map != null || this.isOffscreen())
            layer.setParent(this);
        this.onLayersChanged(layer.isActive());
        return Id;
    }

    /**
     * Owns the offscreen bitmap and the canvas that draws into it; clear recycles the bitmap.
     */
    protected class CachedBitmap {
        protected Bitmap bitmap;
        protected Canvas canvas;

        public void clear() {
            if (this.bitmap != null) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
            this.canvas = null;
        }

        public CachedBitmap() {
            this.bitmap = null;
            this.canvas = null;
        }

        public Bitmap getBitmap() {
            return this.bitmap;
        }

        /**
         * Returns true when the bitmap object changed, either newly allocated or dropped, which
         * tells callers to rebind it. Redrawing needs the map to be ready and also a moved center,
         * a changed zoom, a new size or forceRedraw.
         */
        public boolean update() {
            Bitmap prev = this.bitmap;
            int oldWidth = 0;
            int oldHeight = 0;
            if (this.bitmap != null) {
                oldWidth = this.bitmap.getWidth();
                oldHeight = this.bitmap.getHeight();
            }

            Canvas bufferCanvas = null;
            MapCanvas canvas = VectorLayer.this.map.getTargetView();
            int w = VectorLayer.this.map.getDrawWidth();
            // Example: a draw width of 2400 on a 1080-wide view becomes 2048, and then 1080 below
            // if clipToView is false.
            if (w > 2048 && VectorLayer.this.map.getWidth() <= 2000)
                w = 2048;
            int h = VectorLayer.this.map.getDrawHeight();
            if (h > 2048 && VectorLayer.this.map.getHeight() <= 2000)
                h = 2048;
            // limit width and height to the size of the view
            if (!clipToView) {
                int vw = VectorLayer.this.map.getWidth();
                int vh = VectorLayer.this.map.getHeight();
                if (w > vw) w = vw;
                if (h > vh) h = vh;

            }

            // A zero or negative size drops the bitmap, so getBitmap returns null and nothing is
            // drawn.
            if (w <= 0 || h <= 0) {
                if (this.bitmap != null) {
                    this.bitmap.recycle();
                    this.bitmap = null;
                }
                this.canvas = null;
            } else {
                boolean redraw = !canvas.getCenter().equals(VectorLayer.this.lastCenter) ||
                        canvas.getZoom() != VectorLayer.this.lastZoom ||
                        oldWidth != w || oldHeight != h;
                if (VectorLayer.this.map.isReady() && (VectorLayer.this.forceRedraw || redraw)) {
                    // When bitmap is null, oldWidth is 0 while w is positive here, so this branch
                    // is reached only with an existing bitmap, which is reused after being cleared
                    // to transparent.
                    if (oldWidth == w && oldHeight == h)
                        this.bitmap.eraseColor(0x00000000);
                    else {
                        if (this.bitmap != null)
                            this.bitmap.recycle();
                        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        this.canvas = new Canvas();
                        this.canvas.setBitmap(this.bitmap);
                    }
                    bufferCanvas = this.canvas;
                }
            }
            if (bufferCanvas != null)
                VectorLayer.this.drawFrame(bufferCanvas);
            return this.bitmap != prev;
        }
    }

    /**
     * A strategy chosen in attach; VectorLayer forwards close, view creation, map updates and
     * overlay drawing to it.
     */
    protected interface Renderer {
        public void close();

        public View createView(Context context);

        public void onChange(MapUpdate update);

        public boolean drawTo(Canvas c);
    }

    /**
     * Draws the buffer straight onto the map canvas and provides no view of its own.
     */
    protected class CanvasRenderer implements Renderer {
        private CachedBitmap cbmp;

        public CanvasRenderer() {
            this.cbmp = new CachedBitmap();
        }

        @Override
        public void close() {
            this.cbmp.clear();
        }

        public void onChange(MapUpdate update) {
        }

        public View createView(Context context) {
            return null;
        }

        public boolean drawTo(Canvas c) {
            // The buffer is brought up to date on every overlay draw, so the draw itself triggers
            // any redraw it needs.
            this.cbmp.update(); // refresh the buffer before drawing it
            Bitmap bmp = this.cbmp.getBitmap();
            if (bmp != null) {
                Paint paint = lowQuality || !VectorLayer.this.map.isIdle() ? antiAliasPaint : plainPaint;
                MapCanvas view = VectorLayer.this.map.getVisibleView();
                // The matrix maps the bitmap, drawn at lastCenter and lastZoom, onto the current
                // visible view; a null matrix skips the draw.
                Matrix mat = view.getMatrix(VectorLayer.this.lastCenter, VectorLayer.this.lastZoom, bmp.getWidth(), bmp.getHeight());
                if (mat != null)
                    c.drawBitmap(bmp, mat, paint);
            }
            return false;
        }
    }

    /**
     * Shows the buffer in an ImageView inside a MapContainerView, which positionView moves,
     * instead of drawing onto the map canvas.
     */
    protected class ImageViewRenderer implements Renderer {

        private MapContainerView container;
        protected ImageView imageView;
        private CachedBitmap buffer;

        public ImageViewRenderer() {
            this.buffer = new CachedBitmap();
        }

        /**
         * Cancels any scheduled redraw task if a handler exists and drops the view references; the
         * buffer is not touched.
         */
        @Override
        public void close() {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.redrawTask);
                this.scheduled = false;
            }
            this.container = null;
            this.imageView = null;
        }

        public View createView(Context context) {
            // The ImageView must exist before refresh, which writes into it.
            this.imageView = new ImageView(context);
            this.refresh();
            this.container = new MapContainerView(context);
            this.container.addView(this.imageView);
            return this.container;
        }

        public void onChange(MapUpdate update) {
            // Refreshes when the update has 192 or, once the map is ready, when the target view
            // moved, zoomed or forceRedraw is set; repositions on those cases or on 2104.
            boolean backgroundDirty = update.hasUpdate(192);
            boolean dirty = backgroundDirty;
            if (!dirty && VectorLayer.this.map.isReady()) {
                MapCanvas canvas = VectorLayer.this.map.getTargetView();
                dirty = VectorLayer.this.forceRedraw || !canvas.getCenter().equals(VectorLayer.this.lastCenter) || canvas.getZoom() != VectorLayer.this.lastZoom;
            }
            if (dirty)
                this.refresh();
            if (dirty || update.hasUpdate(2104))
                this.updatePosition();

        }

        protected void updatePosition() {
            Bitmap bmp = this.buffer.getBitmap();
            if (bmp != null) {
                int w = bmp.getWidth();
                int h = bmp.getHeight();
                // Places the image view by the center and zoom the bitmap was drawn with, not the
                // current ones.
                VectorLayer.this.positionView(this.imageView, VectorLayer.this.lastCenter, VectorLayer.this.lastZoom, w, h);
            }
        }

        @Override
        public boolean drawTo(Canvas c) {
            return false;
        }

        protected Handler handler;
        protected Runnable redrawTask;
        protected boolean scheduled = false;

        /**
         * A new bitmap object is bound to the image view and sized with layout params; if the same
         * bitmap was redrawn in place, the view is only invalidated.
         */
        protected void refresh() {

            if (this.buffer.update()) {
                Bitmap bmp = this.buffer.getBitmap();
                this.imageView.setImageBitmap(bmp);
                if (bmp != null) {
                    int w = bmp.getWidth();
                    int h = bmp.getHeight();
                    this.imageView.setLayoutParams(new MapContainerView.LayoutParams(w, h, 0, 0));
                }
            } else
                this.imageView.invalidate();
        }
    }

    /**
     * Called by addLayer and removeLayer with the child's isActive(), and by removeAllLayers with
     * true.
     */
    public void onLayersChanged(boolean catastrophic) {
        throw new NullPointerException();
    }
}
