// Stand-in for the vendor map SDK's layer interface (com.ptvag.android.map, not to be had here):
// a layer the map view keeps; it draws nothing, and every member does nothing by default.
package com.ptvag.android.map.core;

import android.graphics.Canvas;
import android.view.View;

public interface Layer {
    default View getView() { return null; }

    default Layer getSubLayer() { return null; }

    default void close() {}

    default void onStart() {}

    default void onStop() {}

    default void setMap(MapView map) {}

    default void onAttach(MapView map) {}

    default boolean onTouchEvent(MapTouchEvent e) { return false; }

    default boolean handleTouchEvent(MapTouchEvent e) { return false; }

    default void onUpdate(MapUpdate state) {}

    default void onChange(MapUpdate update) {}

    default boolean isEnabled() { return true; }

    default void onActiveChanged(boolean active) {}

    default boolean drawLayer(Canvas canvas) { return false; }

    default boolean drawOverlay(Canvas canvas) { return false; }
}
