/*
 * Shows nearby talent resumes as markers on a Baidu map and opens a resume when a balloon is
 * tapped. loadFreshMarkers resets paging and clears the markers, then task fetches a page through
 * getBallonOverlayList, adds markers for new coordinates and runs itself again.
 * getBallonOverlayList raises maxPage when a page reports hasNext, and the task's guard reads
 * maxPage to decide whether to continue. The map-status listener keeps distance in step with the
 * visible area for later queries.
 */
package com.valberix.mobile.android.modules.hdiscover.fragment;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.BaiduMapFragment;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.widget.map.BalloonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v3modules.hrnearbyresume.model.adapter.NearbyResumeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class RecoveryTalentFragment extends BaiduMapFragment{
	
	private NearbyResumeAdapter nearbyresumeadapter;
	private int distance = 10;
	private LatLng centerLatlng;

	private boolean load = false;
	private int pageNow = 1;
	private int maxPage = 1;
	@Override
	protected void onClickBallonOverlay(View v, BalloonOverlay bo) {
		Object obj = bo.getData();
		if(obj instanceof Map<?,?>){
			Map<String,Object> map = (Map<String,Object>)obj;
			if(map!=null){
				String resumeId = ValueConverter.asString(map.get("resumeId"));
				String talId = ValueConverter.asString(map.get("talId"));
				String userName = ValueConverter.asString(map.get("userName"));
				// Opens the resume detail screen with the talent's ids and name taken from the
				// balloon's data map, using request code 100.
				Intent intent = new Intent(mFrameActivity, HrSeeTalentResumeDetailActivity.class);
				intent.putExtra("talId", talId);
				intent.putExtra("resumeId", resumeId);
				intent.putExtra("userName", userName);
				startActivityForResult(intent, 100);
			}
		}
	}

	@Override
	protected void loadFreshMarkers() {
		// Paging restarts at page 1 with one known page. Existing markers are cleared before the
		// first fetch so the new results replace them.
		this.load = true;
		this.pageNow = 1;
		this.maxPage = 1;
		mkHolder.clear(mBaiduMap);
		this.loadData();
	}
	
	private void loadData(){
		task.execute();
	}
	
	public RecoveryTalentFragment(){
		super();
	}
	
	@Override
	protected Marker addMarker(BalloonOverlay bo, LatLng geo) {
		// Routes each overlay's tap to this fragment through BalloonClickListener and its close
		// button to hideInfoWindow before the base class places the marker.
		bo.setOnClickListener(new BaiduMapFragment.BalloonClickListener(this, bo));
		bo.setOnCloseBallonOverlayListener(new BalloonOverlay.OnCloseBallonOverlayListener(){
			@Override
			public void onClose() {
				hideInfoWindow();
			}
		});
		return super.addMarker(bo, geo);
	}
	
	// Loads one page in the background, adds its markers, then starts the next page
	BackgroundTask task = new BackgroundTask(){

		private List<BalloonOverlay> overlays;
		
		@Override
		protected void doInBackground() {
			overlays = null;
			// Stops when pageNow passes maxPage or maxPage has reached 10. Example: if every page
			// reports hasNext, page 9 lifts maxPage to 10, so page 10 is never fetched and a load
			// is capped at 9 pages of 30 rows.
			if(pageNow <= maxPage&& maxPage<10){
				GeoPoint geopoint = getSearchPoint();
				String queryStr = getQueryText();
				overlays = getBallonOverlayList(geopoint, queryStr);
			}
		}

		@Override
		protected void onPostExecute() {
			// A null list means the guard skipped the fetch, so nothing is chained and the load
			// ends. An empty list still advances pageNow once, and the next run stops because
			// pageNow then exceeds maxPage.
			if(overlays != null){
				ErrorLogger.log("recruitapp", "x=="+pageNow);
				if( overlays!=null&& overlays.size()>0){
					for(BalloonOverlay bo:overlays){
						LatLng geo = new LatLng(bo.getLatitude(),bo.getLongitude());
						// Only the first overlay at a given coordinate gets a marker; later ones
						// at the same point, from this page or earlier ones, are dropped.
						if(!mkHolder.contains(geo)){
							addMarker(bo,geo);
						}
					}
				}
				// Chains the next page. The guard in doInBackground stops the chain once no page is left.
				pageNow++;
				task.execute();
			}
		}};
	
	@Override
	protected void initDataAdapter() {
		// Created once. Until it exists, getBallonOverlayList returns an empty list.
		if(nearbyresumeadapter==null){
			this.nearbyresumeadapter = new NearbyResumeAdapter(this);
		}
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		
		setSearchViewVisibility();
		setMapClickAble(false);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Only records the new center and radius without reloading markers, so the values
				// take effect on the next fetch.
				centerLatlng=mapStatus.target;
				LatLngBounds bounds=mapStatus.bound;
				
				// search radius in km: center to the north-east corner, at least 1
				distance=(int) (DistanceUtil.getDistance(centerLatlng, bounds.northeast)/1000);
				// Example: 2,600 m to the corner gives 2 after integer truncation; 700 m gives 0,
				// which is raised to 1.
				if(distance<1){
					distance=1;
				}
		
			}
		});
		
	}
	
	@Override
	protected void initHead(View view) {
		// The head bar is reset first so that only the back icon and the title show on this
		// screen.
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle(R.string.recovery);
	}
	
	@Override
	protected void initSearch(View view){
		setQueryHint("请输入职位名称");
	}
	
	@Override
	protected List<BalloonOverlay> getBallonOverlayList(GeoPoint mposition, String text) {
		List<BalloonOverlay> overlays = new ArrayList<BalloonOverlay>();
		if(nearbyresumeadapter!=null){
			CastRequestParams serMap = new CastRequestParams();
			if (text == null) {
				serMap.put("searchText", null);
			}else{
				serMap.put("searchText", text);
			}
			// Location is sent as longitude then latitude, separated by a comma.
			if(mposition!=null)
				serMap.put("location", mposition.getLongitude()+","+mposition.getLatitude());
			
			serMap.put("distance", distance);
			serMap.put("pageNow", pageNow);
			// Each request asks for 30 rows at the current pageNow and distance.
			serMap.put("pagePerRow", 30);
		
			List<Map<String, Object>> listItems = nearbyresumeadapter.queryList(serMap);
			boolean hasNext = false;
			if (listItems!=null){
				TalentBalloonOverlay baloonoverlay = null;
				for (Map<String, Object> data : listItems) {
					String location = ValueConverter.asString(data.get("location"));
					// hasNext is overwritten on every row, so the last row's value decides. Rows
					// whose location does not parse get no marker but still set hasNext.
					hasNext = ValueConverter.asBoolean(data.get("hasNext"));
					GeoPoint point = GeoPoint.parse(location);
					if (point!=null) {
						baloonoverlay = new TalentBalloonOverlay(mFrameActivity, data, point);
						overlays.add(baloonoverlay);
					}
				}
				// one more page may be loaded
				if(hasNext){
					maxPage++;
				}
			}
		}
		return overlays;
	}
	
	public void setSearchViewVisibility(){
		setVisibility(R.id.bmapSearchView, View.VISIBLE);
		// Shows the search bar and hides the address row.
		setVisibility(R.id.rl_address_view, View.GONE);
	}
	
}
