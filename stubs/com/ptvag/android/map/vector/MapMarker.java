// Stand-in for the vendor map SDK's marker (com.ptvag.android.map, not to be had here): keeps its
// drawable and position; it draws nothing.
package com.ptvag.android.map.vector;

import android.content.Context;

import com.ptvag.android.map.core.MapPoint;

public class MapMarker extends ChildLayer {
    private final int drawableRes;
    private MapPoint position;

    public MapMarker(Context context, int drawableRes, MapPoint position) {
        this.drawableRes = drawableRes;
        this.position = position;
    }

    public MapPoint getPosition() {
        return position;
    }

    public void setPosition(MapPoint position) {
        this.position = position;
    }
}
