// Stand-in for the vendor map SDK's update notice (com.ptvag.android.map, not to be had here):
// carries the change flags it is given.
package com.ptvag.android.map.core;

public class MapUpdate {
    private final int flags;

    public MapUpdate(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasUpdate(int mask) {
        return (flags & mask) != 0;
    }
}
