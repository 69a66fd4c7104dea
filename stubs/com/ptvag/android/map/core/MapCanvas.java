// Stand-in for the vendor map SDK's view of the map (com.ptvag.android.map, not to be had here):
// keeps the zoom, centre and rotation set on it and the size of its view, tells its listeners what
// changed (grouped between beginChange and commitChange) and converts between map and screen
// points; it draws nothing.
package com.ptvag.android.map.core;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import geo.MercatorProjection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MapCanvas {
    /** Change flags handed to the listeners. */
    public static final int CHANGE_ZOOM = 1;
    public static final int CHANGE_CENTER = 4;

    private double zoom = 8.0;
    private MapPoint center = new MapPoint(0.0, 0.0);
    private double rotation;
    private int width;
    private int height;
    private int changeDepth;
    private int pendingChanges;
    private final List<Function1<? super Integer, Unit>> changeListeners = new ArrayList<>();

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        boolean changed = zoom != this.zoom;
        this.zoom = zoom;
        if (changed) changed(CHANGE_ZOOM);
    }

    public MapPoint getCenter() {
        return center;
    }

    public void setCenter(MapPoint center) {
        boolean changed = !center.equals(this.center);
        this.center = center;
        if (changed) changed(CHANGE_CENTER);
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    /** No placement is computed here, so buffers drawn for another view are not drawn. */
    public Matrix getMatrix(MapPoint center, double zoom, int width, int height) {
        return null;
    }

    void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void addChangeListener(Function1<? super Integer, Unit> listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Function1<? super Integer, Unit> listener) {
        changeListeners.remove(listener);
    }

    /** Changes made until commitChange reach the listeners together. */
    public void beginChange() {
        changeDepth++;
    }

    public void commitChange() {
        if (changeDepth > 0) changeDepth--;
        if (changeDepth == 0 && pendingChanges != 0) {
            int changes = pendingChanges;
            pendingChanges = 0;
            notifyListeners(changes);
        }
    }

    private void changed(int flags) {
        if (changeDepth > 0) {
            pendingChanges |= flags;
        } else {
            notifyListeners(flags);
        }
    }

    private void notifyListeners(int flags) {
        for (Function1<? super Integer, Unit> listener : new ArrayList<>(changeListeners)) {
            listener.invoke(flags);
        }
    }

    public boolean isSameAs(MapCanvas other) {
        return zoom == other.zoom && center.equals(other.center) && rotation == other.rotation;
    }

    /** The screen point (pixels from the view's top left) where the map point is shown. */
    public MapPoint toScreen(MapPoint point) {
        MapPoint p = MercatorProjection.mapToPixels(point, zoom);
        MapPoint c = MercatorProjection.mapToPixels(center, zoom);
        return new MapPoint(p.x - c.x + width / 2.0, p.y - c.y + height / 2.0);
    }

    /** The map point shown at the screen point. */
    public MapPoint fromScreen(MapPoint screen) {
        MapPoint c = MercatorProjection.mapToPixels(center, zoom);
        return MercatorProjection.pixelsToMap(new MapPoint(c.x + screen.x - width / 2.0, c.y + screen.y - height / 2.0), zoom);
    }

    /** Moves the centre so that the map point is shown at the screen point. */
    public void placeAt(MapPoint point, MapPoint screen) {
        MapPoint p = MercatorProjection.mapToPixels(point, zoom);
        setCenter(MercatorProjection.pixelsToMap(new MapPoint(p.x - screen.x + width / 2.0, p.y - screen.y + height / 2.0), zoom));
    }
}
