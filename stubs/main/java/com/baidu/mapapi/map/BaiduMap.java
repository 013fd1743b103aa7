/*
 * Stand-in for Baidu Map's map (com.baidu.mapapi, not served as a jar; a map renderer and service
 * can't be had here): it keeps the centre, the zoom level, the markers and the info window that its
 * MapView shows, and tells its listeners of a move and of a tap on a marker. It starts over
 * Beijing, as the SDK does.
 */
package com.baidu.mapapi.map;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaiduMap {

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	LatLng center = new LatLng(39.915, 116.404);
	float zoom = 11;
	final Map<Marker, View> markers = new LinkedHashMap<Marker, View>();
	InfoWindow infoWindow;
	private OnMapStatusChangeListener statusListener;
	private OnMarkerClickListener markerListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	/** Adds a marker, shown as a pin with its title. */
	public Marker addOverlay(MarkerOptions options) {
		final Marker marker = new Marker(options.position, options.title);
		TextView pin = new TextView(view.getContext());
		pin.setText(options.title == null ? "●" : options.title);
		pin.setTextColor(Color.WHITE);
		pin.setBackgroundColor(0xFFD84315);
		pin.setPadding(8, 4, 8, 4);
		pin.setOnClickListener(v -> {
			if (markerListener != null) {
				markerListener.onMarkerClick(marker);
			}
		});
		markers.put(marker, pin);
		view.addView(pin, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return marker;
	}

	/** Removes every marker and the info window. */
	public void clear() {
		for (View pin : markers.values()) {
			view.removeView(pin);
		}
		markers.clear();
		hideInfoWindow();
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		view.addView(window.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public MapStatus getMapStatus() {
		return new MapStatus(center, zoom, view.bounds());
	}

	public void setMapStatus(MapStatusUpdate update) {
		changed(0);
		moveTo(update.target);
		changed(2);
	}

	void moveTo(LatLng target) {
		center = target;
		view.requestLayout();
		changed(1);
	}

	/** Tells the listener: 0 a move starts, 1 the map moved, 2 the move ended. */
	void changed(int step) {
		if (statusListener != null) {
			MapStatus status = getMapStatus();
			if (step == 0) {
				statusListener.onMapStatusChangeStart(status);
			} else if (step == 1) {
				statusListener.onMapStatusChange(status);
			} else {
				statusListener.onMapStatusChangeFinish(status);
			}
		}
	}
}
