// Stand-in for the vendor map SDK's layered map view (com.ptvag.android.map, not to be had here):
// draws a plain background and keeps the named layers and camera state it is given; no tiles are
// fetched.
package com.ptvag.android.map.core;

import android.content.Context;
import android.util.AttributeSet;

public class LayeredMapView extends MapView {

    private final TargetView targetView = new TargetView();
    private int batchDepth;

    public LayeredMapView(Context context) {
        this(context, null);
    }

    public LayeredMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLayer(Layer layer, String name) {
        layers.put(name, layer);
        layer.setMap(this);
    }

    public Layer getLayer(String name) {
        return layers.get(name);
    }

    @Override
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
