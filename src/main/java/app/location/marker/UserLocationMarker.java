package app.location.marker;

import android.graphics.drawable.Drawable;

import com.ptvag.android.map.core.MapPoint;
import com.ptvag.android.map.vector.ChildLayer;

/**
 * The user's position on the location map, drawn with the given drawable; inactive until a
 * position is known.
 */
public class UserLocationMarker extends ChildLayer {
    private final Drawable drawable;
    private MapPoint location;
    private boolean active;

    public UserLocationMarker(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setLocation(MapPoint location) {
        this.location = location;
    }

    public boolean hasLocation() {
        return location != null;
    }

    public MapPoint getLocation() {
        return location;
    }

    public MapPoint getPosition() {
        return location;
    }
}
