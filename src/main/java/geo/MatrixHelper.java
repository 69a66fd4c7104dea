/*
 * Builds and applies Android graphics Matrix transforms between map-relative coordinates and the
 * pixels of a rotated view.
 */
package geo;

import android.graphics.Matrix;

import com.ptvag.android.map.core.MapPoint;

public class MatrixHelper {
    /**
     * Rotates by -rotation degrees about the origin, then moves the origin to the view centre plus
     * the offset. For example, rotation 0, a 200x100 view and no offset map (10, 5) to (110, 55).
     */
    public static Matrix createRotationMatrix(double rotation, int width, int height, float offsetX, float offsetY) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotation * -1);
        matrix.postTranslate(width / 2f + offsetX, height / 2f + offsetY);
        return matrix;
    }

    public static MapPoint transformRelative(MapPoint originMercator, MapPoint pixelOffset, Matrix matrix) {
        float[] center = new float[]{(float) (originMercator.getX() - pixelOffset.getX()),
                (float) (originMercator.getY() - pixelOffset.getY())};
        matrix.mapPoints(center);
        return new MapPoint(center[0], center[1]);
    }

    /**
     * Maps through the matrix first and adds pixelOffset afterwards, which is the reverse order of
     * transformRelative.
     */
    public static MapPoint transformAndOffset(MapPoint originMeters, MapPoint pixelOffset, Matrix inverted) {
        float[] center = new float[]{(float) originMeters.getX(), (float) originMeters.getY()};
        inverted.mapPoints(center);
        return new MapPoint(pixelOffset.getX() + center[0], pixelOffset.getY() + center[1]);
    }
}
