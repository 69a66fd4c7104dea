// Stand-in for the vendor map SDK's tile drawable (com.ptvag.android.map, not to be had here):
// keeps the bounds it is given; it draws nothing.
package com.ptvag.android.map.drawable;

import android.graphics.Canvas;

public class TileDrawable {
    protected float left;
    protected float top;
    protected float right;
    protected float bottom;

    public boolean intersects(float left, float top, float right, float bottom) {
        return this.left < right && left < this.right && this.top < bottom && top < this.bottom;
    }

    public void draw(Canvas canvas, int opaque) {}
}
