// Stand-in for the vendor map SDK's interactive layer contract (com.ptvag.android.map, not to be
// had here).
package com.ptvag.android.map.vector;

public interface InteractiveLayer {
    boolean needsRedraw();
}
