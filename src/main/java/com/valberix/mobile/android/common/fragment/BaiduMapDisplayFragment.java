/*
 * Puts one place on the base map screen. actGeoCode stores an address and a point.
 * loadFreshMarkers, run by the base class when the screen is created and at each search tap,
 * writes the address above the map. It then either centres the map on the point or asks GeoCoder
 * to find the address and centres on the result. actGeoCode alone changes nothing on screen until
 * loadFreshMarkers next runs.
 */
package com.valberix.mobile.android.common.fragment;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import live.yizijob.mobile.android.R;

/**
 * Shows a place on the map: at its point when one is given, else where the address search finds
 * it. The address stays written above the map.
 */
public class BaiduMapDisplayFragment extends BaiduMapFragment implements OnGetGeoCoderResultListener {

	private String place;
	private GeoPoint point;

	/** The place to show: its address, and its point (0,0 for none). */
	public void actGeoCode(String place, GeoPoint point) {
		this.place = place;
		this.point = point;
	}

	@Override
	protected void loadFreshMarkers() {
		((TextView) getView().findViewById(R.id.tv_map_address)).setText(place);
		// A point of exactly 0,0 counts as no point, as null does, and the code falls back to the
		// address search.
		if (point != null && (point.getLatitude() != 0 || point.getLongitude() != 0)) {
			show(new LatLng(point.getLatitude(), point.getLongitude()));
		} else if (!TextUtils.isEmpty(place)) {
			GeoCoder coder = GeoCoder.newInstance();
			coder.setOnGetGeoCodeResultListener(this);
			// The city is left empty, so the search relies on the address text alone.
			coder.geocode(new GeoCodeOption().city("").address(place));
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.show(mFrameActivity, "未找到该地址的位置", Toast.LENGTH_SHORT);
			return;
		}
		show(result.getLocation());
	}

	private void show(LatLng location) {
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		// Added directly rather than through addMarker, so a tap on it finds no balloon and opens
		// no window.
		mBaiduMap.addOverlay(new MarkerOptions().position(location).title(place));
	}
}
