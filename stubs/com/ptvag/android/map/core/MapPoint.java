// Stand-in for the vendor map SDK's point class (com.ptvag.android.map, not to be had here):
// a plain x/y pair with the members the project calls.
package com.ptvag.android.map.core;

public class MapPoint {
    public final double x;
    public final double y;

    public MapPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        return "MapPoint(" + x + ", " + y + ")";
    }
}
