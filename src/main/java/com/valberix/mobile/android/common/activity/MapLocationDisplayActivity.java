/*
 * Shows one place on a map in a fragment that fills the main area. initData reads the longitude,
 * latitude, place name and title from intent extras. initHeadWidget shows the back icon and the
 * title. initMainWidget converts the coordinates to doubles, hands them with the place name to a
 * BaiduMapDisplayFragment and puts that fragment into the main container.
 */
package com.valberix.mobile.android.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.common.fragment.BaiduMapDisplayFragment;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import live.yizijob.mobile.android.R;

/**
 * 展示位置地图
 */
public class MapLocationDisplayActivity extends BaseFrameActivity {

	private String positionlng;
	private String positionlat;
	private String place;
	private String title;
	
	@Override
	protected void initData(Intent intent) {
		this.positionlng = intent.getStringExtra("positionlng");
		this.positionlat = intent.getStringExtra("positionlat");
		this.place = intent.getStringExtra("place");
		this.title = intent.getStringExtra("title");
		// TextUtils.isEmpty is true both for a missing extra (null) and for an empty string, and
		// either case falls back to the "地址" title.
		if(TextUtils.isEmpty(title)){
			title = "地址";
		}
	}
	
	@Override
	protected void initHeadWidget() {
		getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		getHeadFragment().setTitle(title);
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener());
	}

	@Override
	protected void initMainWidget() {
		BaiduMapDisplayFragment fragment = new BaiduMapDisplayFragment();
		GeoPoint gp = new GeoPoint(ValueConverter.toDouble(positionlng), ValueConverter.toDouble(positionlat));
		// The fragment is given its place and point before replaceFragment puts it into the main
		// container.
		fragment.actGeoCode(this.place, gp);
		replaceFragment(BaseFrameActivity.ContainerId.MAIN, fragment);
	}

	@Override
	protected void initBottomWidget() {
		
	}
}
