// Stand-in for the vendor map SDK's map view (com.ptvag.android.map, not to be had here):
// draws a plain background and keeps the layers, the active layer and the camera state it is
// given; no tiles are fetched and nothing animates (animation requests are ignored).
package com.ptvag.android.map.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    public enum RenderingMode { CANVAS, SUB_VIEWS }

    protected final Map<String, Layer> layers = new LinkedHashMap<>();
    private final MapCanvas visibleView = new MapCanvas();
    private Layer activeLayer;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public RenderingMode getRenderingMode() {
        return RenderingMode.CANVAS;
    }

    public void removeLayer(Layer layer) {
        layers.values().remove(layer);
    }

    public void removeLayer(String name) {
        layers.remove(name);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getTargetView().setViewSize(w, h);
    }

    /** The part of the view no overlay covers: here the whole view. */
    public ScreenRect getUncoveredRect() {
        return new ScreenRect(0, 0, getWidth(), getHeight());
    }

    /** Camera changes made until endUpdate reach the listeners together. */
    public void beginUpdate() {
        getTargetView().beginChange();
    }

    public void endUpdate() {
        getTargetView().commitChange();
        invalidate();
    }

    public void animateNextChange() {}

    public void stopAnimation() {}

    public void setAnimationDuration(double millis) {}

    public Layer getActiveLayer() {
        return activeLayer;
    }

    public void setActiveLayer(Layer layer) {
        activeLayer = layer;
    }

    public MapCanvas getTargetView() {
        return visibleView;
    }

    public MapCanvas getVisibleView() {
        return getTargetView();
    }

    public MapCanvas getRenderedView() {
        return getTargetView();
    }

    public ScreenRect getCoveredBorder() {
        return new ScreenRect(0, 0, 0, 0);
    }

    public int getDrawWidth() {
        return getWidth();
    }

    public int getDrawHeight() {
        return getHeight();
    }

    public boolean isReady() {
        return getWidth() > 0 && getHeight() > 0;
    }

    public boolean isRendering() {
        return false;
    }

    public boolean isAnimating() {
        return false;
    }

    public boolean isIdle() {
        return true;
    }

    public void notifyLayersChanged() {
        invalidate();
    }

    public void redraw() {
        invalidate();
    }
}
