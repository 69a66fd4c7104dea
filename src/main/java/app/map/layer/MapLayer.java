/*
 * Base class for map layers that hold a map reference and a lazily built Android view. setMap must
 * run before getView, because the first getView builds the view from the map's context, caches it
 * and applies the visibility flag; close drops both references. positionView places a view at a
 * geographic point, scaled and rotated to match the map canvas, and MapLayerView repaints through
 * drawLayer.
 */
package app.map.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.ptvag.android.map.core.Layer;
import com.ptvag.android.map.core.MapCanvas;
import com.ptvag.android.map.core.MapTouchEvent;
import com.ptvag.android.map.core.MapUpdate;
import com.ptvag.android.map.core.MapView;

import com.ptvag.android.map.core.MapPoint;
import com.ptvag.android.map.core.ScreenRect;

import geo.MercatorProjection;

public abstract class MapLayer implements Layer {

	public static boolean debugEnabled = false;
	protected static boolean defaultVisible = true;
	protected static boolean clipToView = false;
	protected static boolean lowQuality = false;

	/**
	 * Kept even while no view exists: getView applies it when the view is built, and setVisible
	 * applies it afterwards.
	 */
	protected boolean visible = true;
	protected MapView map;
	protected View view;

	@Override
	public View getView() {
		if (view == null) {
			view = createView(map.getContext());
			if (view == null)
				throw new NullPointerException("createView returned null. If your layer doesn't need a view, override getView not createView");
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		return view;
	}

	/**
	 * Reached only from getView when no view is cached; the default throws, so a subclass must
	 * override this or getView itself.
	 */
	protected View createView(Context context) {
		throw new IllegalStateException("A layer has to override either getView or createView");
	}

	@Override
	public Layer getSubLayer() {
		return null;
	}

	@Override
	public void close() {
		this.map = null;
		this.view = null;
	}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void setMap(MapView map) {
		if (map == null)
			throw new NullPointerException("Map is null. You can't open a layer without a map");
		this.map = map;
	}

	public MapView getMap() { return map; }

	@Override
	public boolean onTouchEvent(MapTouchEvent e) { return false; }

	@Override
	public void onUpdate(MapUpdate state) {}

	/**
	 * Both read map directly, so they throw NullPointerException before setMap or after close.
	 */
	protected boolean isCanvasRendering() { return map.getRenderingMode() == MapView.RenderingMode.CANVAS; }

	protected boolean isSubViewRendering() { return map.getRenderingMode() == MapView.RenderingMode.SUB_VIEWS; }

	/** query if this layer is enabled */
	@Override
	public boolean isEnabled() { return visible; }

	protected void removeFromMap() {
		if (map != null) {
			map.removeLayer(this);
		}
	}

	protected void positionView(View view, MapPoint gc, double zoom, int width, int height) {
		MapCanvas canvas = map.isRendering() ? map.getRenderedView() : map.getVisibleView();
		double viewZoom = canvas.getZoom();
		// Ratio of pixel sizes between the requested zoom and the canvas zoom; equal zooms give a
		// scale of 1.
		float scale = (float) (MercatorProjection.zoomToPixelSize(zoom) / MercatorProjection.zoomToPixelSize(viewZoom));
		double rotation = canvas.getRotation();
		MapPoint center = canvas.getCenter();
		MapPoint point = MercatorProjection.toPixels(gc, viewZoom, true);
		double x = point.getX() - center.getX();
		double y = point.getY() - center.getY();
		if (rotation != 0) {
			double r = Math.toRadians(rotation);
			double sin = Math.sin(r);
			double cos = Math.cos(r);
			// Applies the canvas rotation to the offset from the center; at 90 degrees, (x, y)
			// becomes (y, -x).
			double tx = cos * x + sin * y;
			double ty = -sin * x + cos * y;
			x = tx;
			y = ty;
		}
		ScreenRect sr = map.getCoveredBorder();
		// Half the difference between the left and right covered borders shifts the center; left 0
		// and right 40 give dx = -20, which moves the view 20 pixels left.
		int dx = (sr.getLeft() - sr.getRight()) / 2;
		int dy = (sr.getTop() - sr.getBottom()) / 2;
		view.setTranslationX((float) (dx + (map.getWidth() - width) / 2) + (float) x);
		view.setTranslationY((float) (dy + (map.getHeight() - height) / 2) + (float) y);
		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setRotation((float) rotation * -1);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (view != null)
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** It is a {@link View} for this layer; it redraws while the layer asks for it */
	protected class MapLayerView extends View {

		public MapLayerView(Context c) {
			super(c);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Keeps invalidating, and so redrawing, only while drawLayer returns true.
			if (MapLayer.this.drawLayer(canvas))
				invalidate();
		}
	}

}
