// Stand-in for the vendor map SDK's selectable layer contract (com.ptvag.android.map, not to be
// had here).
package com.ptvag.android.map.vector;

import com.ptvag.android.map.core.MapPoint;

public interface SelectableLayer {
    int getZOrder();

    double distanceTo(MapPoint point);

    void select();

    void deselect();
}
