package app.location.marker;

import com.ptvag.android.map.core.MapPoint;
import com.ptvag.android.map.vector.ChildLayer;

/**
 * The accuracy circle around the user's position on the location map: its centre, its radius in
 * metres and its colours.
 */
public class ErrorLocation extends ChildLayer {
    private int fillColor;
    private int strokeColor;
    private MapPoint location;
    private float radius;

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setLocation(MapPoint location) {
        this.location = location;
    }

    public MapPoint getLocation() {
        return location;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
