/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.AMap), which no registry serves. Only the
 * members the app calls.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a {@link MapView} or {@link TextureMapView}: it keeps the camera, the markers and the
 * listeners. Camera animations end on the main looper a short while after they start, calling
 * the camera-change listener of that moment and then the animation's callback; a newer
 * animation, or a touch on the map, cancels the one still running. The map counts as loaded once
 * its view is resumed or laid out.
 */
public final class AMap {

	/** Called when the camera moves (during a drag or an animation) and when it stops. */
	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition cameraPosition);

		void onCameraChangeFinish(CameraPosition cameraPosition);
	}

	/** Called once, when the map has loaded. */
	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	/** Called when a marker is tapped; true when the tap is handled. */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	/** The end of a camera animation. */
	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	/** Receives a picture of the map. */
	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);

		void onMapScreenShot(Bitmap bitmap, int status);
	}

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 19f;
	/** Milliseconds a camera animation takes. */
	static final long ANIMATION_MILLIS = 250;
	/** Where a new map looks: the centre of Beijing, zoom 10. */
	private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);

	private final BaseMapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = DEFAULT_CAMERA;
	private OnCameraChangeListener cameraChangeListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;
	private boolean loaded;
	private boolean destroyed;
	private Runnable runningAnimation;
	private CancelableCallback runningCallback;

	AMap(BaseMapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, markers);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	/** Removes every marker from the map. */
	public void clear() {
		markers.clear();
		view.invalidate();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, view.mapWidth(), view.mapHeight());
	}

	public void animateCamera(CameraUpdate update) {
		animateCamera(update, null);
	}

	public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
		if (destroyed) {
			return;
		}
		cancelAnimation();
		final CameraPosition to = update.applyTo(camera);
		runningCallback = callback;
		runningAnimation = new Runnable() {
			@Override
			public void run() {
				runningAnimation = null;
				runningCallback = null;
				moveTo(to);
				finishMove();
				if (callback != null) {
					callback.onFinish();
				}
			}
		};
		handler.postDelayed(runningAnimation, ANIMATION_MILLIS);
	}

	/** Hands a picture of the map, the size of its view, to the listener on the main looper. */
	public void getMapScreenShot(final OnMapScreenShotListener listener) {
		if (listener == null || destroyed) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed) {
					listener.onMapScreenShot(view.snapshot());
				}
			}
		});
	}

	/** Stops the running animation, if any, and tells its callback. */
	void cancelAnimation() {
		if (runningAnimation != null) {
			handler.removeCallbacks(runningAnimation);
			CancelableCallback callback = runningCallback;
			runningAnimation = null;
			runningCallback = null;
			if (callback != null) {
				callback.onCancel();
			}
		}
	}

	/** Puts the camera at {@code to} and tells the camera-change listener. */
	void moveTo(CameraPosition to) {
		camera = to;
		view.invalidate();
		OnCameraChangeListener listener = cameraChangeListener;
		if (listener != null) {
			listener.onCameraChange(camera);
		}
	}

	/** Tells the camera-change listener that the camera has stopped. */
	void finishMove() {
		OnCameraChangeListener listener = cameraChangeListener;
		if (listener != null) {
			listener.onCameraChangeFinish(camera);
		}
	}

	List<Marker> getMarkers() {
		return markers;
	}

	OnMarkerClickListener getMarkerClickListener() {
		return markerClickListener;
	}

	/** The view is ready: tells the loaded listener, once. */
	void onLoaded() {
		if (loaded || destroyed) {
			return;
		}
		loaded = true;
		OnMapLoadedListener listener = mapLoadedListener;
		if (listener != null) {
			listener.onMapLoaded();
		}
	}

	void onDestroy() {
		destroyed = true;
		if (runningAnimation != null) {
			handler.removeCallbacks(runningAnimation);
			runningAnimation = null;
			runningCallback = null;
		}
		handler.removeCallbacksAndMessages(null);
	}
}
