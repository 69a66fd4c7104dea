// Stand-in for the vendor map SDK's view of the map (com.ptvag.android.map, not to be had here):
// keeps the zoom, centre and rotation set on it; it projects and draws nothing.
package com.ptvag.android.map.core;

import android.graphics.Matrix;

public class MapCanvas {
    private double zoom = 8.0;
    private MapPoint center = new MapPoint(0.0, 0.0);
    private double rotation;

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
}
