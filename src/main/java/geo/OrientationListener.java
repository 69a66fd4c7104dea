/*
 * The callback that CompassSensor calls with each new CompassReading.
 */
package geo;

public interface OrientationListener {
    void onHeadingChanged(CompassReading heading);
}
