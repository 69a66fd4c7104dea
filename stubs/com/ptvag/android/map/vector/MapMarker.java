// Stand-in for the vendor map SDK's marker (com.ptvag.android.map, not to be had here): keeps its
// drawable or view and its position; it draws nothing.
package com.ptvag.android.map.vector;

import android.content.Context;
import android.view.View;

import com.ptvag.android.map.core.MapPoint;

public class MapMarker extends ChildLayer {
    private final int drawableRes;
    private MapPoint position;
    private View view;

    public MapMarker(Context context, int drawableRes, MapPoint position) {
        this.drawableRes = drawableRes;
        this.position = position;
    }

    public MapMarker(MapPoint position) {
        this(null, 0, position);
    }

    /** The view shown at the position instead of a drawable. */
    public void setView(View view, boolean centered) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** Nothing is drawn, so there is nothing to refresh. */
    public void update() {}

    public MapPoint getPosition() {
        return position;
    }

    public void setPosition(MapPoint position) {
        this.position = position;
    }
}
