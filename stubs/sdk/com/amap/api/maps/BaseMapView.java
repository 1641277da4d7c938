/*
 * Part of the stand-in for the AMap map SDK (com.amap.api.maps map views), which no registry
 * serves: what MapView and TextureMapView share.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view that keeps an {@link AMap} and forwards the host's lifecycle to it. Dragging a
 * finger moves the camera (the camera-change listener hears each move and the stop); a tap near
 * a marker goes to the marker-click listener.
 */
abstract class BaseMapView extends FrameLayout {

	/** Background of the map and of its pictures. */
	private static final int LAND_COLOR = Color.rgb(0xF2, 0xEF, 0xE9);
	/** How near (dp) a tap must be to a marker's position to hit it. */
	private static final int MARKER_HIT_DP = 24;

	private final AMap map;
	private final int touchSlop;
	private float lastX;
	private float lastY;
	private float downX;
	private float downY;
	private boolean dragging;

	BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		map = new AMap(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setBackgroundColor(LAND_COLOR);
		setClickable(true);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	/** The map counts as loaded once the view is resumed. */
	public void onResume() {
		post(new Runnable() {
			@Override
			public void run() {
				map.onLoaded();
			}
		});
	}

	public void onPause() {
		map.cancelAnimation();
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		map.onDestroy();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			map.onLoaded();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			map.cancelAnimation();
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// The map follows the finger, so the new centre is the point that was under the
				// centre before, shifted back by the finger's move.
				Projection projection = map.getProjection();
				Point center = new Point(mapWidth() / 2 - Math.round(event.getX() - lastX),
						mapHeight() / 2 - Math.round(event.getY() - lastY));
				LatLng target = projection.fromScreenLocation(center);
				target = new LatLng(Math.max(-85, Math.min(85, target.latitude)),
						wrapLongitude(target.longitude));
				lastX = event.getX();
				lastY = event.getY();
				map.moveTo(new CameraPosition(target, map.getCameraPosition().zoom));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				map.finishMove();
			} else {
				Marker marker = markerAt(event.getX(), event.getY());
				AMap.OnMarkerClickListener listener = map.getMarkerClickListener();
				if (marker != null && listener != null) {
					listener.onMarkerClick(marker);
				}
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				map.finishMove();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/** The nearest marker within reach of the point, or null. */
	private Marker markerAt(float x, float y) {
		Projection projection = map.getProjection();
		float reach = MARKER_HIT_DP * getResources().getDisplayMetrics().density;
		Marker nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		// Listeners may remove markers, so a copy is walked.
		List<Marker> markers = new ArrayList<Marker>(map.getMarkers());
		for (Marker marker : markers) {
			if (marker.getPosition() == null) {
				continue;
			}
			Point p = projection.toScreenLocation(marker.getPosition());
			double distance = Math.hypot(p.x - x, p.y - y);
			if (distance <= reach && distance < nearestDistance) {
				nearest = marker;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	private static double wrapLongitude(double longitude) {
		while (longitude > 180) {
			longitude -= 360;
		}
		while (longitude < -180) {
			longitude += 360;
		}
		return longitude;
	}

	/** The view's width, or the screen's before the view is laid out. */
	int mapWidth() {
		if (getWidth() > 0) {
			return getWidth();
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return Math.max(1, dm.widthPixels);
	}

	/** The view's height, or the screen's before the view is laid out. */
	int mapHeight() {
		if (getHeight() > 0) {
			return getHeight();
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return Math.max(1, dm.heightPixels);
	}

	/** A picture of the view at its size. */
	Bitmap snapshot() {
		Bitmap bitmap = Bitmap.createBitmap(mapWidth(), mapHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(LAND_COLOR);
		if (getWidth() > 0 && getHeight() > 0) {
			draw(canvas);
		}
		return bitmap;
	}
}
