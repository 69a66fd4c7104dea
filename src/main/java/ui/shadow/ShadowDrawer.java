/*
 * Paints soft shadows on a Canvas, drawing corners as radial-gradient arcs and edges as
 * linear-gradient strips between three alpha levels of one base color. Each draw call refills the
 * static color and stop arrays, which all instances share, builds a new shader from them, and
 * draws under the given transform between save and restore.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

	private static final int[] radialColors = new int[4];
	private static final float[] radialStops = new float[] {0.00f,0,0.5f,1};
	private static final int[] linearColors = new int[3];
	private static final float[] linearStops = new float[] {0.00f,0.5f,1};

	private final Path path = new Path();
	private final Paint pathPaint;
	private final Paint cornerPaint;
	private final Paint edgePaint;
	private final Paint paint = new Paint();
	private int innerColor;
	private int middleColor;
	private int outerColor;

	public ShadowDrawer() { this(0xFF_00_00_00); }

	public ShadowDrawer(int baseColor) {
		// Can run before the other paints exist because it only touches paint, which its field
		// initializer has already created.
		setBaseColor(baseColor);
		pathPaint = new Paint();
		pathPaint.setColor(0x0);
		cornerPaint = new Paint(Paint.DITHER_FLAG);
		cornerPaint.setStyle(Paint.Style.FILL);
		edgePaint = new Paint(cornerPaint);
	}

	public void drawCorner(Canvas draw, Matrix trafo, RectF oval, int width, float start, float end) {
		// A negative sweep draws the shadow inward: the oval keeps its size and the colors darken
		// toward the rim. Otherwise the oval grows by width, the original wedge is clipped out,
		// and the colors fade outward.
		boolean inverted = end < 0;
		Path path = this.path;
		if (inverted) {
			radialColors[0] = 0;
			radialColors[1] = outerColor;
			radialColors[2] = middleColor;
			radialColors[3] = innerColor;
		} else {
			// Calculate the bounds for the inner circle that should be removed from our
			// edge.
			path.rewind();
			path.moveTo(oval.centerX(), oval.centerY());
			path.arcTo(oval, start, end);
			path.close();
			float radius = width;
			// Grows the caller's RectF in place by width on every side.
			oval.inset(-radius, -radius);
			radialColors[0] = 0;
			radialColors[1] = innerColor;
			radialColors[2] = middleColor;
			radialColors[3] = outerColor;
		}
		float radius = oval.width() / 2;
		// RadialGradient rejects a non-positive radius.
		if (radius <= 0)
			return;
		// Place the gradient stops so that the fade covers the outer width pixels of the radius.
		float o = 1 - width / radius;
		// Example: radius 20 and width 10 give o = 0.5 and stops {0, 0.5, 0.75, 1}, so the
		// inner-to-outer band spans the last 10 pixels of the radius.
		radialStops[1] = o;
		radialStops[2] = (1 - o) / 2 + o;
		RadialGradient rG = new RadialGradient(oval.centerX(), oval.centerY(), radius,
				radialColors, radialStops, Shader.TileMode.CLAMP);
		cornerPaint.setShader(rG);
		draw.save();
		draw.concat(trafo);
		draw.scale(1.0f, oval.height() / oval.width());
		if (!inverted) {
			draw.clipPath(path, Region.Op.DIFFERENCE);
			draw.drawPath(path, pathPaint);
		}
		draw.drawArc(oval, start, end, true, cornerPaint);
		draw.restore();
	}

	public void drawEdge(Canvas draw, Matrix trafo, RectF oval, int width) {
		// Moves the rect's top up by width and keeps its bottom, changing the caller's RectF; top
		// 100, bottom 100 and width 8 become top 92, bottom 100.
		oval.bottom += width;
		oval.offset(0, -width);
		linearColors[0] = outerColor;
		linearColors[1] = middleColor;
		linearColors[2] = innerColor;
		LinearGradient mShader = new LinearGradient(oval.left, oval.top, oval.left, oval.bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
		edgePaint.setShader(mShader);
		draw.save();
		draw.concat(trafo);
		draw.drawRect(oval, edgePaint);
		draw.restore();
	}

	public Paint getPaint() {
		return paint;
	}

	public void setBaseColor(int baseColor) {
		// Keeps the base color's RGB and sets only the alpha, so the shadow fades from 0x44
		// through 0x14 to fully transparent.
		innerColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
		middleColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
		outerColor = ColorUtils.setAlphaComponent(baseColor, 0x00);
		paint.setColor(innerColor);
	}
}
