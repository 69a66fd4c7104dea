// Stand-in for the vendor map SDK's map view (com.ptvag.android.map, not to be had here):
// draws a plain background and keeps the layers and camera state it is given; no tiles are fetched.
package com.ptvag.android.map.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class LayeredMapView extends FrameLayout {

    /** The camera: zoom, centre and the last bounds fitted. */
    public static class TargetView {
        private double zoom = 8.0;
        private MapPoint center;
        private Rectangle bounds;

        public double getZoom() {
            return zoom;
        }

        public void setZoom(double zoom) {
            this.zoom = zoom;
        }

        public MapPoint getCenter() {
            return center;
        }

        public void setCenter(MapPoint center) {
            this.center = center;
        }

        public Rectangle getBounds() {
            return bounds;
        }

        public void fitBounds(Rectangle extents, double paddingTop, double paddingRight,
                double paddingBottom, double paddingLeft, boolean animated) {
            bounds = extents;
            center = new MapPoint((extents.left + extents.right) / 2, (extents.top + extents.bottom) / 2);
        }
    }

    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final TargetView targetView = new TargetView();
    private int batchDepth;

    public LayeredMapView(Context context) {
        this(context, null);
    }

    public LayeredMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public void addLayer(Layer layer, String name) {
        layers.put(name, layer);
    }

    public Layer getLayer(String name) {
        return layers.get(name);
    }

    public TargetView getTargetView() {
        return targetView;
    }

    public void beginBatch() {
        batchDepth++;
    }

    public void endBatch() {
        if (batchDepth > 0) batchDepth--;
        if (batchDepth == 0) invalidate();
    }
}
