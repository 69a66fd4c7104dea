/*
 * Combines Android location fixes and orientation-sensor readings into CompassReading snapshots
 * for registered OrientationListeners. The constructor seeds the state from the last known GPS and
 * network fixes and builds both callbacks, but nothing is registered until start(); stop()
 * unregisters both. Each fix passes through isBetterLocation and a 3 m movement filter in
 * onLocation. onLocation also rebuilds the geomagnetic field that onSensorHeading uses to turn a
 * magnetic heading into a true heading. A reading is dispatched when the position moves or the
 * heading turns by more than 5 degrees, with bit flags marking what changed.
 */
package geo;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.ptvag.android.map.core.MapPoint;

import java.util.ArrayList;
import java.util.List;

public class CompassSensor {
    private ArrayList<OrientationListener> listeners = new ArrayList<OrientationListener>();
    private ArrayList<LocationChangeListener> changeListeners = new ArrayList<LocationChangeListener>();
    /**
     * The current best fix, null until a first fix is accepted. While it is null, no heading is
     * dispatched.
     */
    private Location location = null;
    /**
     * The position of location in map units, which onLocation updates together with location.
     */
    private MapPoint point = null;
    /**
     * Built from the current fix for the declination correction. It is null until the first
     * accepted fix, so headings stay magnetic until then.
     */
    private GeomagneticField geomagneticField = null;
    /**
     * Set by the first sensor reading. Once it is set, fix bearings no longer overwrite heading.
     */
    private boolean headingValid = false;
    /**
     * The heading in degrees. NaN means none is known yet, and this forces the next sensor reading
     * to be accepted.
     */
    private float heading = Float.NaN;

    private boolean useSensors = true;

    private LocationManager locationManager;
    private SensorManager sensorManager;
    private ContentResolver resolver;

    private boolean running;
    private SensorEventListener sensorListener;
    private LocationListener locationListener;
    /**
     * Probed once in the constructor. Only providers present at that point are ever queried or
     * requested.
     */
    private boolean hasGpsProvider;
    private boolean hasNetworkProvider;
    /**
     * Set when a location update request throws SecurityException. It is cleared when a request
     * succeeds or when stop() runs.
     */
    private boolean locationDenied;

    public CompassSensor(final Context context) {
        resolver = context.getContentResolver();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getAllProviders();
        hasGpsProvider = providers.contains(LocationManager.GPS_PROVIDER);
        hasNetworkProvider = providers.contains(LocationManager.NETWORK_PROVIDER);
        // Without location permission the SecurityException is swallowed and the sensor starts
        // with no fix.
        try {
            if (hasGpsProvider) {
                // GPS is seeded first, and the network fix then replaces it only if
                // isBetterLocation prefers it. A null last-known fix is rejected by
                // isBetterLocation, so it changes nothing.
                onLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
            if (hasNetworkProvider) {
                onLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
        } catch (SecurityException e) {
        }
        sensorListener = new SensorEventListener() {

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] of the orientation sensor is the azimuth in degrees, passed on as the
                // raw magnetic heading.
                CompassSensor.this.onSensorHeading(event.values[0]);
            }
        };
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                CompassSensor.this.onLocation(location);
            }

            public void onProviderDisabled(String provider) {
                // Enabling or disabling a provider is only reported to change listeners; no
                // reading is dispatched.
                CompassSensor.this.notifyChangeListeners();
            }

            public void onProviderEnabled(String provider) {
                CompassSensor.this.notifyChangeListeners();
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        running = false;
    }

    private void registerSensors() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void notifyChangeListeners() {
        for (LocationChangeListener listener : changeListeners) {
            listener.onProviderChanged();
        }
    }

    /**
     * One reading is built from the current fields and shared by every listener.
     */
    private void dispatchHeading(int fixType) {
        CompassReading reading = new CompassReading(fixType, point, heading, location);
        for (OrientationListener listener : listeners) {
            listener.onHeadingChanged(reading);
        }
    }

    /**
     * The age threshold in milliseconds, 120000, used by isBetterLocation.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    // Flags of a reading's fix type
    private static final int WAYPOINT_POS = 1;
    /**
     * The bits combine. For example, a first fix that arrives after a sensor heading is known
     * gives 1 | 2 = 3.
     */
    private static final int WAYPOINT_HEADING = 2;

    /**
     * Determines whether one Location reading is better than the current
     * Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to
     *                            compare the new one
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {

        if (location == null) {
            // A missing location is never better
            return false;
        }
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        boolean isNewer;
        // Positive when the candidate is newer. For example, a candidate at 200000 ms against a
        // current fix at 50000 ms gives 150000, which is over two minutes, so the candidate wins
        // whatever its accuracy.
        long timeDelta = location.getTime() - currentBestLocation.getTime();

        isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use
        // the new location
        if (timeDelta > TWO_MINUTES) {
            return true;
            // If the new location is more than two minutes older, it must be
            // worse
        } else if (timeDelta < -TWO_MINUTES) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());

        // Accuracy is a radius in metres, so smaller is better. The difference is truncated to
        // int, so 10.4 against 10.9 gives 0 and counts as neither more nor less accurate.
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = (accuracyDelta) > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        // Determine location quality using a combination of timeliness and
        // accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            // A newer fix from the same provider wins unless its radius is more than 200 m larger.
            // For example, 250 against 40 gives 210, so that fix is rejected.
            return true;
        }
        return false;
    }

    /**
     * Checks whether two providers are the same
     */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    private void onSensorHeading(float rawHeading) {
        if (geomagneticField != null) {
            // Correct the magnetic heading by the local declination
            rawHeading += geomagneticField.getDeclination();
            // Wraps the heading back into [0, 360). For example, 358 plus a declination of 3 gives
            // 361, which is stored as 1.
            if (rawHeading >= 360f) {
                rawHeading -= 360f;
            } else if (rawHeading < 0f) {
                rawHeading += 360f;
            }
        }
        headingValid = true;

        // Folds the difference to the shorter way round. For example, heading 359 and raw 2 give
        // diff 357, which folds to -3, so absDiff is 3 and nothing is updated.
        float diff = heading - rawHeading;
        float absDiff = Math.abs(diff > 180 ? diff - 360f : (diff < -180 ? diff + 360f : diff));
        // When heading is NaN the difference is also NaN and fails the > 5 test, so the explicit
        // NaN check is what lets the first reading through.
        if (Float.isNaN(heading) || absDiff > 5) {
            heading = rawHeading;
            // Before a first fix the heading is stored but not dispatched, because a reading would
            // then carry no position.
            if (location != null) {
                dispatchHeading(WAYPOINT_HEADING);
            }
        }
    }

    private void onLocation(Location newLocation) {
        if (isBetterLocation(newLocation, location)) {

            // Location degrees are scaled to 1e-5 degrees, the unit lonLatToMap expects.
            MapPoint newPoint = MercatorProjection.lonLatToMap(new MapPoint(
                    newLocation.getLongitude() * 100000d,
                    newLocation.getLatitude() * 100000d));
            // distance returns metres, so a better fix within 3 m of the current point is dropped,
            // and location and point stay unchanged.
            boolean updatePos = location == null
                    || MercatorProjection.distance(newPoint, point) > 3;
            if (updatePos) {
                int fixType = 0;
                // The heading bit is added only on the very first fix with a sensor heading
                // already known, because onSensorHeading did not dispatch that heading while
                // location was null.
                if (location == null && headingValid) {
                    fixType = WAYPOINT_POS | WAYPOINT_HEADING;
                } else {
                    fixType = WAYPOINT_POS;
                }
                location = newLocation;
                point = newPoint;
                // Rebuilt on each accepted fix from its latitude, longitude and altitude at the
                // current time, so the declination follows the position.
                geomagneticField = new GeomagneticField(
                        (float) location.getLatitude(), (float) location
                        .getLongitude(), (float) location.getAltitude(),
                        System.currentTimeMillis());
                // Until a sensor has reported, the fix bearing stands in as the heading.
                if (!headingValid && newLocation.hasBearing()) {
                    heading = newLocation.getBearing();
                    fixType |= WAYPOINT_HEADING;
                }
                dispatchHeading(fixType);
            }
        }

    }

    private void unregisterSensors() {
        sensorManager.unregisterListener(sensorListener);
    }

    private void requestLocationUpdates() {
        try {
            if (hasGpsProvider) {
                // minTime 0 and minDistance 3 m, the same 3 m threshold that onLocation applies.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 3, locationListener);
            }
            if (hasNetworkProvider) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 3, locationListener);
            }
            locationDenied = false;
        } catch (SecurityException e) {
            locationDenied = true;
            // If the network request throws after GPS was registered, this removes that partial
            // registration.
            locationManager.removeUpdates(locationListener);
        }
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    public void addListener(OrientationListener listener) {
        this.listeners.add(listener);
        // A new listener gets the current state at once instead of waiting for the next change.
        // The heading bit is set whenever heading is not NaN.
        if (location != null) {
            int type = WAYPOINT_POS;
            if (!Float.isNaN(heading)) {
                type |= WAYPOINT_HEADING;
            }

            listener.onHeadingChanged(new CompassReading(type, point, heading,
                    location));
        }
    }

    /**
     * Start retrieving the location and orientation.
     */
    public void start() {
        // The running flag turns a repeated start() into a no-op, so the callbacks are not
        // registered twice.
        if (!running) {
            running = true;
            if (useSensors) {
                registerSensors();
            }
            requestLocationUpdates();
        }
    }

    /**
     * Stop retrieving the location and orientation.
     */
    public void stop() {
        // Likewise, a repeated stop() does nothing.
        if (running) {
            running = false;
            if (useSensors) {
                unregisterSensors();
            }
            locationManager.removeUpdates(locationListener);
            locationDenied = false;
        }
    }

}
