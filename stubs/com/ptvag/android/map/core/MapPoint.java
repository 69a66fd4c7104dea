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

    /** The middle of the points. */
    public static MapPoint centerOf(MapPoint[] points) {
        double x = 0, y = 0;
        for (MapPoint p : points) {
            x += p.x;
            y += p.y;
        }
        return new MapPoint(x / points.length, y / points.length);
    }

    /** The mean distance from this point to the points. */
    public double distanceTo(MapPoint[] points) {
        double sum = 0;
        for (MapPoint p : points) sum += Math.hypot(p.x - x, p.y - y);
        return sum / points.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapPoint && ((MapPoint) o).x == x && ((MapPoint) o).y == y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString() {
        return "MapPoint(" + x + ", " + y + ")";
    }
}
