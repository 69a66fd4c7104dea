// Stand-in for the vendor map SDK's scaled and shifted tile drawable (com.ptvag.android.map, not
// to be had here): keeps the drawable it wraps and its placement; it draws nothing.
package com.ptvag.android.map.drawable;

public class OffsetTileDrawable extends TileDrawable {
    private final TileDrawable source;

    public OffsetTileDrawable(TileDrawable source, float scale, float dx, float dy, boolean clip) {
        this.source = source;
        this.left = source.left * scale + dx;
        this.top = source.top * scale + dy;
        this.right = source.right * scale + dx;
        this.bottom = source.bottom * scale + dy;
    }
}
