// Stand-in for the vendor map SDK's touch event (com.ptvag.android.map, not to be had here):
// carries the event type, the touched points, where the gesture started, the tap count and the time
// it is given.
package com.ptvag.android.map.core;

public class MapTouchEvent {
    private final int type;
    private final MapPoint[] points;
    private final MapPoint[] startPoints;
    private final int tapCount;
    private final long time;

    public MapTouchEvent(int type, MapPoint[] points) {
        this(type, points, points, 1, System.currentTimeMillis());
    }

    public MapTouchEvent(int type, MapPoint[] points, MapPoint[] startPoints, int tapCount, long time) {
        this.type = type;
        this.points = points;
        this.startPoints = startPoints;
        this.tapCount = tapCount;
        this.time = time;
    }

    public MapPoint[] getStartPoints() {
        return startPoints;
    }

    public int getTapCount() {
        return tapCount;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public MapPoint[] getPoints() {
        return points;
    }
}
