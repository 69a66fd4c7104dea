package geo;

import com.ptvag.android.map.core.MapPoint;

public class MercatorProjection {
    private static final double earthRadius = 6371000d;

    public static double originShift = 2.0807680688165177e6;
    public static double originX = 0;
    public static double originY;

    public static double maxX = 8.323072275266071e6;
    public static double maxY = 8.323072275266071e6;

    private static double zoomBase = 1.5874;
    public static double[] resolutions;
    public static int tileSize = 256;
    public static double minZoom = 0;
    public static double maxZoom = 23;

    private static int zoomLevelCount = 24;
    private static double initialResolution = 1.040384e6;
    private static double logZoomBase = Math.log(zoomBase);
    private static double minResolution = initialResolution / Math.pow(zoomBase, zoomLevelCount - 1);

    // Scales between mercator meters and coordinates in 1e-5 degrees
    private static double lonScale = 0.8993216059187306;
    private static double latScale = 1.1459155902616465e7;

    private static double lonToPixelScale = 1.1119492664455874;
    private static double latToRadScale = 8.726646259971647e-08;

    public static final double worldWidth;

    public static final MapPoint minCorner;
    public static final MapPoint maxCorner;

    /**
     * The smallest bounding box, that can hold the complete earth map
     */
    static {
        // Plus and minus 18E6 in 1e-5 degrees are plus and minus 180 degrees of longitude. Both
        // corners take their coordinates from the x extent only, so the box is square.
        MapPoint bottomLeft = new MapPoint(-18E6, 0);
        MapPoint topRight = new MapPoint(+18E6, 0);
        bottomLeft = toMercator(bottomLeft);
        topRight = toMercator(topRight);
        MapPoint topLeft = new MapPoint(bottomLeft.getX(), topRight.getX());
        bottomLeft = new MapPoint(topRight.getX(), topLeft.getX());
        minCorner = toMapUnits(topLeft);
        maxCorner = toMapUnits(bottomLeft);
        worldWidth = maxCorner.getX() - minCorner.getX();

        // resolutions[i] equals zoomToResolution(i): the smallest value is at index 0 and the
        // largest, initialResolution, is at the last index.
        resolutions = new double[zoomLevelCount];
        double initRes = MercatorProjection.initialResolution / Math.pow(MercatorProjection.zoomBase, resolutions.length - 1);
        for (int i = 0; i < zoomLevelCount; i++) {
            resolutions[i] = initRes * Math.pow(MercatorProjection.zoomBase, i);
        }
    }

    /**
     * calculates the scale factor (= pixel size) for a given zoom level
     *
     * @param zoom zoom factor to compute scale for
     * @return resolution of the zoom level divided by the tile size
     */
    public static double zoomToPixelSize(double zoom) {
        double resolution = zoomToResolution(zoom);
        return resolution / tileSize;
    }

    /**
     * calculates the zoom level for a given pixel size
     *
     * @param resolution pixel size
     * @return zoom level
     */
    public static double scaleToZoom(double resolution) {
        // Scales up by tileSize first, so the result undoes zoomToPixelSize.
        resolution *= tileSize;
        double zoom = resolutionToZoom(resolution);
        return zoom;
    }

    /**
     * calculates the zoom level from a resolution
     *
     * @param resolution resolution
     * @return zoom level
     */
    public static double resolutionToZoom(double resolution) {
        double zoom = Math.log(resolution / minResolution) / logZoomBase;
        return zoom;
    }

    /**
     * @param zoom zoom level
     * @return resolution of the zoom level
     */
    static public double zoomToResolution(double zoom) {
        return minResolution * Math.pow(zoomBase, (double) zoom);
    }

    /**
     * Computes mercator coordinates in meters from longitude / latitude in 1e-5 degrees.
     *
     * @param p lon/lat MapPoint
     * @return mercator coordinates
     */
    public static MapPoint toMercator(MapPoint p) {
        double lon = p.getX();
        double lat = p.getY();
        double pixelX = lonToPixelScale * (lon);
        double pixelY = Math.log(Math.tan(latToRadScale * lat + Math.PI / 4)) * earthRadius;
        return new MapPoint(pixelX, pixelY);
    }

    /**
     * Computes longitude / latitude in 1e-5 degrees from mercator coordinates in meters.
     *
     * @param p mercator coordinates
     * @return lon/lat MapPoint
     */
    public static MapPoint fromMercator(MapPoint p) {
        double pixelX = p.getX();
        double pixelY = p.getY();
        double lon = lonScale * pixelX;
        double lat = (Math.atan(Math.exp(pixelY / earthRadius)) - Math.PI / 4) * latScale;
        return new MapPoint(lon, lat);
    }

    /**
     * Converts mercator meters to map units.
     */
    public static MapPoint toMapUnits(MapPoint p) {
        // Exact inverse of fromMapUnits. Keep the two constants identical in both methods.
        return new MapPoint((p.getX() + 2.0015087e7) / 4.809543, (p.getY() + 2.0015087e7) / 4.809543);
    }

    /**
     * Converts map units to mercator meters.
     */
    public static MapPoint fromMapUnits(MapPoint p) {
        return new MapPoint(p.getX() * 4.809543 - 2.0015087e7, p.getY() * 4.809543 - 2.0015087e7);
    }

    /**
     * Meters per map unit at the given y coordinate in map units.
     */
    public static double groundResolution(double mapY) {
        // This is fromMapUnits followed by the latitude step of fromMercator, in degrees. At
        // mercator y 0 the latitude is 0 and the result is 4.809543.
        double latitude = (Math.atan(Math.exp((mapY * 4.809543 - 2.0015087e7) / earthRadius))
                - Math.PI / 4) * 57.29577951308232 / 0.5;
        return Math.cos(Math.toRadians(latitude)) * 4.809543;
    }

    /**
     * Calculates the distance between two points given in map units.
     *
     * @param p1
     * @param p2
     * @return distance in meters
     */
    public static double distance(MapPoint p1, MapPoint p2) {
        double dx = p1.getX() - p2.getX();
        double dy = p1.getY() - p2.getY();

        double dist = Math.sqrt(dx * dx + dy * dy);

        return dist * MercatorProjection.groundResolution((p1.getY() + p2.getY()) / 2);
    }

    /**
     * Converts pixel coordinates at a given zoom level to map coordinates.
     *
     * @param p pixel coordinates
     * @param zoom zoom level
     * @return map coordinates
     */
    public static MapPoint pixelsToMap(MapPoint p, double zoom) {
        // Integer zooms inside the table use the precomputed resolution. All other zooms,
        // including fractional and out-of-range ones, fall back to the formula.
        if (zoom >= 0 && zoom < zoomLevelCount && Math.floor(zoom) == zoom) {
            double resolution = resolutions[(int) zoom];
            // Map y grows opposite to pixel y, hence the sign flip.
            return new MapPoint(p.getX() * resolution / tileSize, p.getY() * resolution / tileSize * -1);
        }
        return pixelsToMapForResolution(p, zoomToResolution(zoom));
    }

    /**
     * Converts pixel coordinates at a given resolution to map coordinates.
     *
     * @param p pixel coordinates
     * @param resolution resolution
     * @return map coordinates
     */
    public static MapPoint pixelsToMapForResolution(MapPoint p, double resolution) {
        return new MapPoint(p.getX() * resolution / tileSize, p.getY() * resolution / tileSize * -1);
    }

    /**
     * Converts map units to longitude / latitude in 1e-5 degrees.
     *
     * @param p map coordinates
     * @return lon/lat MapPoint
     */
    public static MapPoint mapToLonLat(MapPoint p) {
        return fromMercator(fromMapUnits(p));
    }

    /**
     * Converts map coordinates to pixel coordinates at a given zoom level.
     *
     * @param p map coordinates
     * @param zoom zoom level
     * @return pixel coordinates
     */
    public static MapPoint mapToPixels(MapPoint p, double zoom) {
        return toPixels(p, zoom, false);
    }

    /**
     * Converts map coordinates to pixel coordinates at a given zoom level.
     *
     * @param p map coordinates
     * @param zoom zoom level
     * @param round     round coordinates to nearest integer
     * @return pixel coordinates MapPoint
     */
    public static MapPoint toPixels(MapPoint p, double zoom, boolean round) {
        MapPoint result;
        double px;
        double py;

        // This uses the same table-or-formula split as pixelsToMap. Without rounding, the formula
        // branch returns at once.
        if (zoom >= 0 && zoom < resolutions.length && Math.floor(zoom) == zoom) {
            double resolution = resolutions[(int) zoom];
            px = ((p.getX()) / resolution * tileSize);
            py = ((p.getY() / resolution * tileSize) * -1);
        } else {
            result = mapToPixelsForResolution(p, zoomToResolution(zoom));
            if (!round) {
                return result;
            }
            px = result.getX();
            py = result.getY();
        }

        if (round) {
            px = Math.round(px);
            py = Math.round(py);
        }
        result = new MapPoint(px, py);

        return result;
    }

    public static MapPoint mapToPixelsForResolution(MapPoint p, double resolution) {
        double px;
        double py;

        px = ((p.getX()) / resolution * tileSize);
        py = ((p.getY() / resolution * tileSize) * -1);

        return new MapPoint(px, py);
    }

    /**
     * Multiplies coordinates by the resolution of a zoom level.
     *
     * @param p
     *            coordinates
     * @param zoomLevel
     *            zoom level index
     * @return scaled coordinates MapPoint
     */
    public static MapPoint scaleToLevel(MapPoint p, int zoomLevel) {
        // zoomLevel must be a valid index; nothing checks the bounds.
        double resolution = resolutions[zoomLevel];
        return new MapPoint(p.getX() * resolution, p.getY() * resolution);
    }

    /**
     * Converts longitude / latitude in 1e-5 degrees to map units.
     * Inverse operation to {@link #mapToLonLat}
     *
     * @param p
     *            lon/lat coordinates
     * @return map coordinates MapPoint
     */
    public static MapPoint lonLatToMap(MapPoint p) {
        return toMapUnits(toMercator(p));
    }

    /**
     * Replaces every zoom static with a base-2 scheme. zoomMax must not be below zoomMin: equal
     * values give one level, and lower ones give a zero or negative array size.
     */
    public static void setZoomRange(int zoomMin, int zoomMax) {
        MapPoint p0 = new MapPoint(0, 0);
        // 4500000 in 1e-5 degrees is 45 degrees, so res is the map-unit width of one degree of
        // longitude at the equator.
        MapPoint p1 = new MapPoint(+4500000, 0);
        p0 = lonLatToMap(p0);
        p1 = lonLatToMap(p1);
        double res = (p1.getX() - p0.getX()) / 45d;
        zoomLevelCount = zoomMax - zoomMin + 1;
        zoomBase = 2;
        // For example, zoomMin 2 and zoomMax 5 give 4 levels and maxZoom 3. resolutions[3] is
        // initialResolution, and resolutions[0] is one eighth of it.
        initialResolution = 360 * res / Math.pow(zoomBase, zoomMin);
        logZoomBase = Math.log(zoomBase);
        minResolution = initialResolution / Math.pow(zoomBase, zoomLevelCount - 1);
        maxZoom = zoomLevelCount - 1;

        resolutions = new double[zoomLevelCount];

        double initRes = initialResolution / Math.pow(zoomBase, resolutions.length - 1);
        for (int i = 0; i < zoomLevelCount; i++) {
            resolutions[i] = initRes * Math.pow(zoomBase, i);
        }
    }
}
