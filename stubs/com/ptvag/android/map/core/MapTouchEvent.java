// Stand-in for the vendor map SDK's touch event (com.ptvag.android.map, not to be had here):
// carries the event type and the touched map points it is given.
package com.ptvag.android.map.core;

public class MapTouchEvent {
    private final int type;
    private final MapPoint[] points;

    public MapTouchEvent(int type, MapPoint[] points) {
        this.type = type;
        this.points = points;
    }

    public int getType() {
        return type;
    }

    public MapPoint[] getPoints() {
        return points;
    }
}
