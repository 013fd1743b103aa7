/*
 * Shows one of two cast lists at a time: live casts on page 0 and upcoming casts on page 1. Each
 * page has its own adapter, made on first use and kept. The page field drives getDataAdapter, the
 * tab colors and what a row tap does; switching pages swaps the list's adapter and reloads it.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.helper.UserRole;
import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastTurnPlayerActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonStartCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.ForeshowListAdapter;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.LiveListAdapter;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTeleCastPlayerActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastPlayerActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The casts: live ones (page 0) and upcoming ones (page 1), with the ways to the user's cast
 * orders, to reserving a cast and to starting one. The host's stored defaultIndex picks the page
 * shown first. A recorded cast plays back when its row is tapped, and a live one opens its room.
 * As a tab of a home it sets the head.
 */
public class LiveForeshowFragment extends PullRefreshFragment {

	/**
	 * These extras are copied as strings from a recorded cast's row to the playback screen.
	 */
	private static final String[] PLAYBACK_KEYS = {"playbackUrl", "webcastTitle", "headPic", "userName", "webcastType",
			"userId", "entpId", "teamId", "webcastId"};
	/**
	 * These extras are copied from a live cast's row to the room player, in addition to roomid and
	 * pert.
	 */
	private static final String[] LIVE_KEYS = {"webcastId", "nimAccid", "rtmpPullUrl", "teamId", "webcastTitle", "liveType", "webcastCover"};
	private final DataAdapter[] adapters = new DataAdapter[2];
	private TextView[] pageViews;
	private int page;

	@Override
	protected int getLayout() {
		return R.layout.cast_live_foreshow;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.cast_null_display;
	}

	@Override
	protected void initWidget(View view) {
		// The fragment sets the shared head only inside LoginedHomeActivity, hiding everything
		// except the title, which shows the cast tab's name.
		if (mFrameActivity instanceof LoginedHomeActivity) {
			CommonHeadFragment head = mFrameActivity.getHeadFragment();
			head.resetVisibility();
			head.setVisibility(R.id.tv_common_title, View.VISIBLE);
			head.setTitle(getString(R.string.tab_cast));
		}
		// Any stored defaultIndex other than "1", null included, starts on the live page.
		page = "1".equals(getParamStringActivity("defaultIndex")) ? 1 : 0;
		pageViews = new TextView[]{(TextView) view.findViewById(R.id.tv_cast_page_live), (TextView) view.findViewById(R.id.tv_cast_page_foreshow)};
		for (TextView pageView : pageViews) {
			pageView.setOnClickListener(this);
		}
		view.findViewById(R.id.tv_cast_my_orders).setOnClickListener(this);
		view.findViewById(R.id.tv_cast_start_order).setOnClickListener(this);
		view.findViewById(R.id.tv_cast_start_live).setOnClickListener(this);
		showPageViews();
		// page and pageViews are set before the base setup runs, so getDataAdapter already returns
		// this page's adapter and showPageViews has views to color.
		super.initWidget(view);
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Switching from live to upcoming and back to live reuses the first live adapter.
		if (adapters[page] == null) {
			adapters[page] = page == 0 ? new LiveListAdapter(this) : new ForeshowListAdapter(this);
		}
		return adapters[page];
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_cast_my_orders) {
			startActivity(new Intent(mFrameActivity, CommonCastOrderActivity.class));
		} else if (id == R.id.tv_cast_start_order) {
			startActivity(new Intent(mFrameActivity, CommonStartCastOrderActivity.class));
		} else if (id == R.id.tv_cast_start_live) {
			startActivity(UserRole.isHr() ? HrFaceTelecastActivity.class : TalentFaceCastActivity.class);
		} else if ((id == R.id.tv_cast_page_live ? 0 : 1) != page) {
			page = 1 - page;
			showPageViews();
			mListView.setAdapter(wrapAdapter(getDataAdapter()));
			refreshData();
		}
	}

	private void showPageViews() {
		for (int i = 0; i < pageViews.length; i++) {
			// The current page's tab gets the head background with white text; the other tab gets
			// the page background with dark text.
			pageViews[i].setBackgroundColor(getResources().getColor(i == page ? R.color.head_background : R.color.page_background));
			pageViews[i].setTextColor(getResources().getColor(i == page ? R.color.white : R.color.text_dark));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of the adapter, so position 1 reads item 0.
		Object item = getDataAdapter().getItem(position - 1);
		// On the live page, liveType "1" plays a recorded cast back and "0" opens the live room.
		// Other types, and any tap on the upcoming page, do nothing.
		if (page == 0 && item instanceof Map && "1".equals(((Map<?, ?>) item).get("liveType"))) {
			Intent intent = new Intent(mFrameActivity, CommonCastTurnPlayerActivity.class);
			for (String key : PLAYBACK_KEYS) {
				intent.putExtra(key, ValueConverter.asString(((Map<?, ?>) item).get(key)));
			}
			startActivity(intent);
		} else if (page == 0 && item instanceof Map && "0".equals(((Map<?, ?>) item).get("liveType"))) {
			Map<?, ?> cast = (Map<?, ?>) item;
			// The player depends on the user's role. The room id is read from roomId but sent as
			// roomid, and pert is sent as an int.
			Intent intent = new Intent(mFrameActivity, UserRole.isHr() ? HrFaceTeleCastPlayerActivity.class : TalentFaceCastPlayerActivity.class)
					.putExtra("roomid", ValueConverter.asString(cast.get("roomId"))).putExtra("pert", ValueConverter.asInt(cast.get("pert")));
			for (String key : LIVE_KEYS) {
				intent.putExtra(key, ValueConverter.asString(cast.get(key)));
			}
			startActivity(intent);
		}
	}
}
