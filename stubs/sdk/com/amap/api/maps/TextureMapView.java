/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.TextureMapView), which no registry serves. Only the
 * members the app calls.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A map view: a plain view that keeps an {@link AMap} (camera, markers, listeners); the host
 * forwards its lifecycle (onCreate, onResume, onPause, onSaveInstanceState, onDestroy).
 */
public class TextureMapView extends BaseMapView {

	public TextureMapView(Context context) {
		this(context, null);
	}

	public TextureMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
