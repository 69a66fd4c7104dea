// Stand-in for the vendor map SDK's screen rectangle (com.ptvag.android.map, not to be had here):
// keeps the four pixel insets it is given.
package com.ptvag.android.map.core;

public class ScreenRect {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ScreenRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() { return left; }

    public int getTop() { return top; }

    public int getRight() { return right; }

    public int getBottom() { return bottom; }

    public int getWidth() { return right - left; }

    public int getHeight() { return bottom - top; }

    public float getCenterX() { return (left + right) / 2f; }

    public float getCenterY() { return (top + bottom) / 2f; }
}
