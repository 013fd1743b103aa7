/*
 * Stand-in for Baidu Map's map view (com.baidu.mapapi, not served as a jar; no map tiles can be
 * had): a plain area that shows the markers and the info window of its BaiduMap where their points
 * fall, around the centre at the zoom level's scale. A drag moves the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.Map;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private float lastX;
	private float lastY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE3ECD9);
	}

	public BaiduMap getMap() {
		return map;
	}

	private double degreesPerPixel() {
		return 360 / (256 * Math.pow(2, map.zoom));
	}

	LatLngBounds bounds() {
		double dLat = getHeight() / 2.0 * degreesPerPixel();
		double dLng = getWidth() / 2.0 * degreesPerPixel();
		return new LatLngBounds(new LatLng(map.center.latitude + dLat, map.center.longitude + dLng),
				new LatLng(map.center.latitude - dLat, map.center.longitude - dLng));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (Map.Entry<Marker, View> e : map.markers.entrySet()) {
			place(e.getValue(), e.getKey().getPosition(), 0, false);
		}
		if (map.infoWindow != null) {
			place(map.infoWindow.view, map.infoWindow.position, map.infoWindow.yOffset, true);
		}
	}

	/** Lays a view out centred over the point, its bottom yOffset pixels below it; kept inside the map if asked. */
	private void place(View view, LatLng point, int yOffset, boolean inside) {
		int x = (int) (getWidth() / 2.0 + (point.longitude - map.center.longitude) / degreesPerPixel()) - view.getMeasuredWidth() / 2;
		int y = (int) (getHeight() / 2.0 - (point.latitude - map.center.latitude) / degreesPerPixel()) - view.getMeasuredHeight() + yOffset;
		if (inside) {
			x = Math.max(0, Math.min(x, getWidth() - view.getMeasuredWidth()));
			y = Math.max(0, Math.min(y, getHeight() - view.getMeasuredHeight()));
		}
		view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			map.changed(0);
			break;
		case MotionEvent.ACTION_MOVE:
			double step = degreesPerPixel();
			map.moveTo(new LatLng(map.center.latitude + (event.getY() - lastY) * step, map.center.longitude - (event.getX() - lastX) * step));
			break;
		default:
			map.changed(2);
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
