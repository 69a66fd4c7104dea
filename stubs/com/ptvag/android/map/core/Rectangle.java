// Stand-in for the vendor map SDK's rectangle (com.ptvag.android.map, not to be had here):
// keeps the bounds it is given.
package com.ptvag.android.map.core;

public class Rectangle {
    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    private Rectangle(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public static Rectangle of(double top, double left, double bottom, double right) {
        return new Rectangle(top, left, bottom, right);
    }
}
