package geo;

/**
 * Told by CompassSensor when a location provider changes.
 */
public interface LocationChangeListener {
    void onProviderChanged();
}
