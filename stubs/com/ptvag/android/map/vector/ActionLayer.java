// Stand-in for the vendor map SDK's draggable action layer contract (com.ptvag.android.map, not
// to be had here).
package com.ptvag.android.map.vector;

import com.ptvag.android.map.core.MapPoint;

public interface ActionLayer {
    boolean isEnabled();

    double distanceTo(MapPoint point);

    void start(MapPoint point);

    void drag(MapPoint point);

    void cancel();
}
