/*
 * Value holder passed to orientation listeners: a fix-type bit set, a position in map units, a
 * heading in degrees and the Android Location. Only the position and the location have getters.
 */
package geo;

import android.location.Location;

import com.ptvag.android.map.core.MapPoint;

public class CompassReading {
    private int fixType;
    private MapPoint position;
    private float heading;
    private Location location;

    public CompassReading(int fixType, MapPoint position, float heading, Location location) {
        this.fixType = fixType;
        this.position = position;
        this.heading = heading;
        this.location = location;
    }

    public MapPoint getPosition() {
        return position;
    }

    public Location getLocation() {
        return location;
    }
}
