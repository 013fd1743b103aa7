package com.valberix.mobile.android.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.widget.map.BalloonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A map screen: the map, a search bar (@id/bmapSearchView, hidden at first) and an address bar
 * (@id/rl_address_view). The markers load once the screen is up and again at each search; a tap
 * on a marker shows its balloon.
 */
public abstract class BaiduMapFragment extends BaseFrameFragment {

	/** The markers shown, with their balloons. */
	protected static class MarkerHolder {
		private final Map<Marker, BalloonOverlay> balloons = new LinkedHashMap<Marker, BalloonOverlay>();

		public boolean contains(LatLng point) {
			for (Marker marker : balloons.keySet()) {
				if (marker.getPosition().latitude == point.latitude && marker.getPosition().longitude == point.longitude) {
					return true;
				}
			}
			return false;
		}

		public void clear(BaiduMap map) {
			map.clear();
			balloons.clear();
		}
	}

	/** Hands a tap on a balloon to onClickBallonOverlay. */
	public static class BalloonClickListener implements View.OnClickListener {
		private final BaiduMapFragment fragment;
		private final BalloonOverlay balloon;

		public BalloonClickListener(BaiduMapFragment fragment, BalloonOverlay balloon) {
			this.fragment = fragment;
			this.balloon = balloon;
		}

		@Override
		public void onClick(View v) {
			fragment.onClickBallonOverlay(v, balloon);
		}
	}

	protected final MarkerHolder mkHolder = new MarkerHolder();
	protected MapView mMapView;
	protected BaiduMap mBaiduMap;
	private EditText mQueryView;

	@Override
	protected int getLayout() {
		return R.layout.common_baidu_map;
	}

	@Override
	protected void initWidget(View view) {
		mMapView = (MapView) view.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mQueryView = (EditText) view.findViewById(R.id.et_map_search);
		view.findViewById(R.id.tv_map_search).setOnClickListener(this);
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				BalloonOverlay balloon = mkHolder.balloons.get(marker);
				if (balloon != null) {
					mBaiduMap.showInfoWindow(new InfoWindow(balloon, marker.getPosition(), -40));
				}
				return true;
			}
		});
		initHead(view);
		initSearch(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadFreshMarkers();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_map_search) {
			loadFreshMarkers();
		}
	}

	/** Shows the markers again from the start. */
	protected abstract void loadFreshMarkers();

	/** The balloons of the points found around a point for a text. */
	protected List<BalloonOverlay> getBallonOverlayList(GeoPoint point, String text) {
		return new ArrayList<BalloonOverlay>();
	}

	protected void onClickBallonOverlay(View v, BalloonOverlay balloon) {
	}

	protected void initHead(View view) {
	}

	protected void initSearch(View view) {
	}

	/** Adds a marker, titled as its balloon, that shows the balloon when tapped. */
	protected Marker addMarker(BalloonOverlay balloon, LatLng point) {
		Marker marker = mBaiduMap.addOverlay(new MarkerOptions().position(point).title(balloon.getTitle()));
		mkHolder.balloons.put(marker, balloon);
		return marker;
	}

	protected void hideInfoWindow() {
		mBaiduMap.hideInfoWindow();
	}

	protected void setMapClickAble(boolean clickAble) {
		mMapView.setClickable(clickAble);
	}

	protected void setTitle(int title) {
		mFrameActivity.getHeadFragment().setTitle(getString(title));
	}

	protected void setQueryHint(String hint) {
		mQueryView.setHint(hint);
	}

	/** The centre of the map. */
	protected GeoPoint getSearchPoint() {
		LatLng center = mBaiduMap.getMapStatus().target;
		return new GeoPoint(center.longitude, center.latitude);
	}

	protected String getQueryText() {
		return mQueryView.getText().toString().trim();
	}
}
