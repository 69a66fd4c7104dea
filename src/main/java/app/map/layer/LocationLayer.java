/*
 * Draws a dashed gray circle centred in the map's uncovered screen area and uses it as a zone for
 * location updates. A position inside the circle leaves the map alone, while a forced update or a
 * position outside it recenters the map; with a recent speed reading, it may also pick a zoom from
 * speed and accuracy. updateRadius sets the centre and radius that isNearby, applyLocation and
 * drawLayer read. When a map update leaves the last position outside the circle, listeners get one
 * notification through a Handler post.
 */
package app.map.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.location.Location;
import android.os.Handler;
import android.view.View;

import com.ptvag.android.map.core.MapCanvas;
import com.ptvag.android.map.core.MapUpdate;
import com.ptvag.android.map.core.MapView;

import com.ptvag.android.map.core.MapPoint;
import com.ptvag.android.map.core.ScreenRect;
import geo.MercatorProjection;

import java.util.ArrayList;

public class LocationLayer extends MapLayer {
	private MapPoint lastPoint = null;
	/**
	 * Screen-pixel geometry of the circle; a radius of zero or less makes isNearby accept every
	 * point.
	 */
	private float centerX, centerY, radius, minRadius = 0;
	private boolean visible = true;
	private Paint p;
	/**
	 * Value handed to listeners by the queued post; a false from a later update overwrites a
	 * pending true.
	 */
	private boolean pendingFlag;
	private boolean zoomEnabled = true;
	private long lastZoomTime = 0;

	private ArrayList<StateListener> listeners = new ArrayList<StateListener>();
	private Handler handler = new Handler();
	/**
	 * Set while a post is queued so that a burst of updates yields one notification.
	 */
	private boolean notifyPending = false;
	private Runnable notifyTask = new Runnable() {
		@Override
		public void run() {
			// Cleared before notifying so that an update arriving after this point can queue a new
			// post.
			notifyPending = false;
			if (map != null) for (StateListener l : listeners)
				l.onStateChanged(pendingFlag);
		}
	};

	public interface StateListener {
		void onStateChanged(boolean ended);
	}

	public LocationLayer() {
		p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.GRAY);
		p.setPathEffect(new DashPathEffect(new float[] { 3,3 }, 0));
		p.setStrokeWidth(3);
		p.setAntiAlias(true);
	}

	private void refresh() {
		if (map != null) {
			// Canvas rendering needs a full map redraw; otherwise only this layer's view is
			// invalidated.
			if (isCanvasRendering()) map.redraw(); else if (view != null) view.invalidate();
		}
	}

	private void updateRadius() {
		ScreenRect vis = map.getUncoveredRect();
		centerX = vis.getCenterX();
		centerY = vis.getCenterY();
		// Half the shorter side minus minRadius, then clamped up to minRadius; for an 800x480 rect
		// and minRadius 0, the radius is 240 px.
		radius = Math.min(vis.getHeight(), vis.getWidth())/2.0f - minRadius;
		if (radius < minRadius) radius = minRadius;
		if (map != null) refresh();
	}

	private boolean isNearby(MapPoint pos) {
		if (radius <= 0) return true;
		MapCanvas canvas = map.getTargetView();
		MapPoint dp = canvas.toScreen(pos);
		// Compares the point's screen position with the circle, both in pixels.
		return Math.hypot(dp.getX() - centerX, dp.getY() - centerY) <= radius;
	}

	public void setVisible(boolean v) {
		if (visible != v) {
			visible = v;
			refresh();
		}
	}

	/**
	 * Returns whether the map was recentered; lastPoint is stored even when no map is attached.
	 */
	public boolean applyLocation(MapPoint pos, boolean force, Location loc, boolean resetZoom) {
		MapPoint oldPos = lastPoint;
		lastPoint = pos;

		boolean moved = false;
		if (map != null) {
			// Groups the center and zoom changes into one update; the finally block always ends
			// it, even if a step throws.
			map.beginUpdate();
			try {
				MapCanvas canvas = map.getTargetView();
				boolean doMove = force || !isNearby(lastPoint);
				if (doMove && canvas.getCenter().equals(lastPoint))
					doMove = false;
				long tm = System.currentTimeMillis();

				float speed = (loc != null) ? loc.getSpeed() : 0;
				if (speed > 0) {
					// A speed whose fix time lies in the future or more than 20 s back is ignored.
					long age = tm - loc.getTime();
					if ((age < 0) || (age > 20*1000))
						speed = 0;
				}
				int newZoom = -1;
				if (speed > 0) {
					double screenWidth = map.getWidth();
					if (zoomEnabled && (radius > 0) && (screenWidth > 0)) {
						// without a move, the zoom is adapted at most every 30 seconds
						if (doMove || ((lastZoomTime != 0) && ((tm - lastZoomTime) >= 30*1000))) {
							double scale = MercatorProjection.groundResolution(lastPoint.getY());
							// Pixels travelled in 30 s relative to the radius; at 10 m/s, 2 m/px
							// and a 150 px radius this is 150/150 = 1.0.
							double z = MercatorProjection.scaleToZoom(speed/scale*30/radius);
							double zAcc = 0;
							double accuracy = loc.getAccuracy();
							if (accuracy > 0) {
								// The accuracy in pixels, taken relative to a quarter of the
								// screen width, gives zAcc, a lower bound for z.
								double pxAcc = accuracy/scale;
								double pxScale = pxAcc/(screenWidth/4);
								zAcc = Math.ceil(MercatorProjection.scaleToZoom(pxScale));
							}
							if (z < zAcc) z = zAcc;
							z = Math.round((z > MercatorProjection.maxZoom) ? MercatorProjection.maxZoom : z);

							double currentZoom = canvas.getZoom();
							if (z != currentZoom) {
								// A lower zoom value forces a move even inside the circle; a
								// higher one is applied only when a move already happens.
								if (z < currentZoom) doMove = true;
								if (doMove) {
									newZoom = (int)z;
								}
							}
						}
					}
				}
				if (doMove) {
					// Every move restarts the 30 s interval for zoom changes made without a move.
					lastZoomTime = tm;
					if (resetZoom) map.animateNextChange();
					canvas.setCenter(lastPoint);
					if (newZoom != -1) canvas.setZoom(newZoom);
				}
				moved = doMove;

				// The first position after none forces a repaint.
				if (oldPos == null) refresh();
			} finally {
				map.endUpdate();
			}
		}
		return moved;
	}

	@Override
	public void onUpdate(MapUpdate event) {
		// Update codes are tested as given; the circle is recomputed on 448, and 453 triggers the
		// out-of-circle check.
		if (event.hasUpdate(448))
			updateRadius();
		if (lastPoint != null && isEnabled()) {
			if (event.hasUpdate(453)) {
				if (!isNearby(lastPoint)) {
					boolean motionEnded = !event.hasUpdate(261);
					if (!notifyPending) {
						notifyPending = true;
						pendingFlag = motionEnded;
						handler.post(notifyTask);
					} else if (!motionEnded) {
						pendingFlag = false;
					}
				}
			}
		}
	}

	@Override
	public View createView(Context ctx) {
		return new MapLayerView(ctx);
	}

	@Override
	public boolean drawLayer(Canvas canvas) {
		if (visible) 
			canvas.drawCircle(centerX, centerY, radius, p);
		// The result is always false.
		return false;
	}

	@Override
	public void setMap(MapView map) {
		super.setMap(map);
		updateRadius();
	}

	@Override
	public void onActiveChanged(boolean active) {
		// Resetting to 0 stops zoom changes made without a move until the next move sets the time
		// again.
		if (!active)
			lastZoomTime = 0;
		super.onActiveChanged(active);
	}
}
