/*
 * Turns map touch events into zoom and pan changes. Type 1 stops any animation, and taps change
 * the zoom by one level. A pinch start, move and end first scales and pans the visible view live,
 * then settles the target view on a whole zoom level, possibly carrying the gesture's speed into
 * an animation. Pinch state is captured at start and updated on each move. The end path with a
 * recorded start resets startZoom and startDistance to -1, so a start must come before moves make
 * sense.
 */
package app.map.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.ptvag.android.map.core.MapCanvas;
import com.ptvag.android.map.core.MapTouchEvent;

import com.ptvag.android.map.core.MapPoint;
import geo.MercatorProjection;

public class MapGestureLayer extends MapLayer {
	/**
	 * A value of -1 in startDistance or startZoom means no pinch is recorded; scale is the
	 * resolution at startZoom.
	 */
	private double startDistance = -1, scale, startZoom = -1;
	/**
	 * Set when a pinch starts while a previous startZoom is still recorded; it disables the
	 * snap-back path at pinch end.
	 */
	boolean restarted = false;
	private MapPoint lastPoint, pivot, anchorPoint, anchorTarget;
	private double lastDistance;
	private long lastTime, lastGestureTime;
	private double zoomVelocity, panVelocityX, panVelocityY;
	private boolean startPending;
	private double startScale;
	private double minMove;
	private long minInterval;

	public MapGestureLayer(Context ctx) {
		float density = ctx.getResources().getDisplayMetrics().density;
		// minMove is 10 density-independent pixels in screen pixels; minInterval is the shortest
		// gap in ms between velocity samples.
		minMove = density*10.0f;
		minInterval = 100;
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public boolean drawLayer(Canvas canvas) {
		return false;
	}

	public boolean onTouchEvent(MapTouchEvent event) {
		int type = event.getType();
		if (type == 1) {
			map.stopAnimation();
			return false;
		} else if (type == 2) {
			// a double tap with one pointer or a single tap with two pointers changes the zoom by one level
			int count = event.getTapCount();
			MapPoint[] pts = event.getPoints();
			int ptsCount = pts.length;
			// Any tap count or pointer count other than these two combinations is left unhandled.
			if ((count != 1) || (ptsCount != 2)) {
				if ((count != 2) || (ptsCount != 1))
					return false;

				MapCanvas canvas = map.getTargetView();
				MapPoint pt = pts[0];
				// The map point is taken before the zoom change so that placeAt can keep it under
				// the finger.
				MapPoint selectedPivot = canvas.fromScreen(pt);
				canvas.beginChange();

				map.animateNextChange();
				canvas.setZoom(canvas.getZoom() - 1);
				canvas.placeAt(selectedPivot, pt);
				canvas.commitChange();
				return true;
			}
			MapCanvas canvas = map.getTargetView();
			map.animateNextChange();
			canvas.setZoom(canvas.getZoom() + 1);
			return true;
		} else if (type == 3) {
			// pinch start
			MapCanvas canvas = map.getVisibleView();

			MapPoint[] firstPts = event.getStartPoints();
			MapPoint firstMiddle = MapPoint.centerOf(firstPts);
			startDistance = firstMiddle.distanceTo(firstPts);

			MapPoint[] pts = event.getPoints();
			MapPoint middle = MapPoint.centerOf(pts);
			double distance = middle.distanceTo(pts);

			// If the start points had no spread but the current ones do, the current spread and
			// middle become the reference.
			if ((startDistance == 0) && (distance != 0)) {
				startDistance = distance;
				pivot = canvas.fromScreen(middle);
			} else
				pivot = canvas.fromScreen(firstMiddle);

			// With a zero start distance, lastPoint is null, so pinch end recenters instead of
			// placing the anchor.
			if (startDistance != 0) {
				if (startZoom != -1) restarted = true;

				startZoom = canvas.getZoom();
				scale = MercatorProjection.zoomToResolution(startZoom);
				startScale = startDistance;
				anchorPoint = middle;
				anchorTarget = pivot;
				lastGestureTime = event.getTime();
				lastPoint = middle;
				startPending = true;
				lastDistance = distance;
				lastTime = lastGestureTime;
			} else
				lastPoint = null;
			zoomVelocity = panVelocityX = panVelocityY = 0;
			map.setActiveLayer(this);
			return true;
		} else if (type == 5) {
			// pinch end
			MapCanvas canvas = map.getVisibleView();
			MapCanvas targetCanvas = map.getTargetView();
			if (startDistance == -1) {
				if (!canvas.isSameAs(targetCanvas))
					map.animateNextChange();
			} else {
				targetCanvas.beginChange();

				if (startZoom == -1) {
					targetCanvas.setCenter(canvas.getCenter());
					if (!canvas.isSameAs(targetCanvas))
						map.animateNextChange();
				} else {
					double newZoom = targetCanvas.getZoom();
					double visibleZoom = canvas.getZoom();

					// Snap back when not restarted, the target zoom is unchanged, and more than
					// 400 ms have passed since the pinch start; the resolutions must differ by
					// under 10%, for example 0.05 for a visible resolution of 1.05 times the
					// target.
					if (!restarted && (startZoom == newZoom) &&
							((event.getTime() - lastGestureTime) > 400))
					{
						double scaleVisible = MercatorProjection.zoomToResolution(visibleZoom);
						double scaleTarget = MercatorProjection.zoomToResolution(newZoom);
						if (Math.abs(scaleVisible - scaleTarget)/scaleTarget < 0.1) {
							targetCanvas.setCenter(canvas.getCenter());
							if (!canvas.isSameAs(targetCanvas)) {
								map.animateNextChange();
								targetCanvas.placeAt(anchorTarget, anchorPoint);
								targetCanvas.commitChange();
								startZoom = startDistance = -1;
								restarted = false;
								if (map.getActiveLayer() == this)
									map.setActiveLayer(null);
								return false;
							}
						}
					}

					// Rounds away from startZoom: with a start of 12, 12.3 becomes 13 and 11.7
					// becomes 11.
					if (zoomVelocity == 0) {
						if (visibleZoom < startZoom) {
							map.animateNextChange();
							targetCanvas.setZoom(Math.floor(visibleZoom));
						} else if (visibleZoom > startZoom) {
							map.animateNextChange();
							targetCanvas.setZoom(Math.ceil(visibleZoom));
						}

						if (lastPoint == null)
							targetCanvas.setCenter(canvas.getCenter());
						else
							targetCanvas.placeAt(anchorTarget, anchorPoint);
					} else {
						// A growing finger distance (positive velocity) rounds down, and a
						// shrinking one rounds up.
						double projectAnimZoom = (zoomVelocity > 0) ? Math.floor(visibleZoom) : Math.ceil(visibleZoom);
						if ((projectAnimZoom < MercatorProjection.minZoom) ||
							(projectAnimZoom > MercatorProjection.maxZoom))
						{
							targetCanvas.setZoom(projectAnimZoom);
							targetCanvas.placeAt(anchorTarget, anchorPoint);
						} else {
							double scaleVisible = MercatorProjection.zoomToResolution(visibleZoom);
							double scaleAnim = MercatorProjection.zoomToResolution(projectAnimZoom);
							// endScale is the finger distance at which the projected zoom would be
							// reached, and timeMs is how long that takes at this speed; for a
							// ratio of 1.5, a startScale of 200 and a velocity of 0.5 px/ms, this
							// gives 300 and 200 ms.
							double endScale = scaleVisible/scaleAnim * startScale;
							double timeMs = (endScale - startScale) / zoomVelocity;
							double maxVelocity = Math.abs(zoomVelocity);
							double panV = Math.sqrt(panVelocityX*panVelocityX + panVelocityY*panVelocityY);
							// Caps the pan speed at the zoom speed's magnitude.
							if (panV > maxVelocity) {
								double s = maxVelocity/panV;
								panVelocityX *= s;
								panVelocityY *= s;
							}
							// The anchor is extrapolated with the unclamped time, before the
							// duration is limited to 300 ms (if negative) or 500 ms.
							anchorPoint = new MapPoint(
								anchorPoint.getX() + panVelocityX*timeMs, anchorPoint.getY() + panVelocityY*timeMs);

							if (timeMs < 0.0) {
								timeMs = 300;
							} else if (timeMs > 500.0)
								timeMs = 500;
							map.setAnimationDuration(timeMs);

							targetCanvas.setZoom(projectAnimZoom);
							targetCanvas.placeAt(pivot, anchorPoint);
						}
					}
				}

				targetCanvas.commitChange();
				startZoom = startDistance = -1;
				restarted = false;
			}
			if (map.getActiveLayer() == this)
				map.setActiveLayer(null);
			return false;
		}

		if (type != 4)
			return false;

		// pinch move
		MapCanvas canvas = map.getVisibleView();
		double zoom = canvas.getZoom();
		MapPoint[] pts = event.getPoints();
		MapPoint middle = MapPoint.centerOf(pts);
		double distance = middle.distanceTo(pts);

		if ((startDistance != 0) && (distance != 0)) {
			// For a start distance of 100 and a current distance of 200, relZoom is 0.5, so the
			// resolution is half the start's.
			double relZoom = startDistance/distance;
			zoom = MercatorProjection.resolutionToZoom(scale*relZoom);

			startScale = distance;
			anchorPoint = middle;
			long tm = event.getTime();
			long dt = tm - lastTime;
			boolean newVelocity = false;
			// If the first move comes more than 200 ms after the start, the start sample is
			// dropped and this move becomes the reference.
			if (startPending) {
				if (dt > 200) lastPoint = null;
				startPending = false;
			}
			if (lastPoint != null) {
				double dd = distance - lastDistance;
				double dx = middle.getX() - lastPoint.getX();
				double dy = middle.getY() - lastPoint.getY();
				double l = Math.sqrt(dx*dx + dy*dy);
				// Velocities in px/ms are sampled only after minInterval ms and more than minMove
				// of change.
				if (dt > minInterval) {
					if ((Math.abs(dd) > minMove) || (l > minMove)) {
						zoomVelocity = dd/dt;
						panVelocityX = dx/dt;
						panVelocityY = dy/dt;
						newVelocity = true;
					}
				}
			}
			// The reference advances only on a new sample, so small movements add up until they
			// pass minMove.
			if ((lastPoint == null) || newVelocity) {
				lastPoint = middle;
				lastDistance = distance;
				lastTime = tm;
			}
		}
		canvas.beginChange();
		canvas.setZoom(zoom);
		canvas.placeAt(pivot, middle);
		canvas.commitChange();
		return true;
	}
}
