// Stand-in for the vendor map SDK's layer base (com.ptvag.android.map, not to be had here):
// a layer the map view keeps; it draws nothing.
package com.ptvag.android.map.core;

public class Layer {
}
