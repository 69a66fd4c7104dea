// Stand-in for the vendor map SDK's vector child layer (com.ptvag.android.map, not to be had
// here): keeps its id, z-order, visibility and parent; it draws nothing.
package com.ptvag.android.map.vector;

import android.graphics.Canvas;

import com.ptvag.android.map.core.Layer;
import com.ptvag.android.map.core.MapPoint;

public class ChildLayer {
    private Object id;
    private int zOrder;
    private boolean visible = true;
    private Layer parent;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public int getZOrder() {
        return zOrder;
    }

    public int getOrder() {
        return zOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isActive() {
        return true;
    }

    public boolean isEnabled() {
        return visible;
    }

    public boolean isInView() {
        return parent != null;
    }

    public Layer getParent() {
        return parent;
    }

    public void setParent(Layer parent) {
        this.parent = parent;
    }

    public void draw(Canvas canvas, double scale, MapPoint offset) {}
}
