// Stand-in for the vendor map SDK's container view (com.ptvag.android.map, not to be had here):
// a plain frame whose children are placed at the offsets of their layout params.
package com.ptvag.android.map.core;

import android.content.Context;
import android.widget.FrameLayout;

public class MapContainerView extends FrameLayout {

    public MapContainerView(Context context) {
        super(context);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;

        public LayoutParams(int width, int height, int x, int y) {
            super(width, height);
            this.x = x;
            this.y = y;
        }
    }
}
