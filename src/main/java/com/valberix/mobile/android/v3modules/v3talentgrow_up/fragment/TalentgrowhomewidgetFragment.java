/*
 * Builds the elite camp home screen inside a pull-to-refresh scroll view, with a rolling text
 * strip, a list of camps, a review button and a section run by HomeHolder. EliteAdapter supplies
 * the plane data, and once that data is bound its first item becomes eliteHome, which feeds both
 * the rolling text and the review button's URL. A pull asks campHolder to reload, and when its
 * adapter reports no more data, the pull-from-end footer is blanked. Camp rows and the review
 * button both check connectivity before they start another activity.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.common.util.NetworkUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.widget.translateTextView.AutoTextView;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter.EliteAdapter;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;

import java.util.ArrayList;
import java.util.Map;

import live.yizijob.mobile.android.R;

/** 精英集训营 */
public class TalentgrowhomewidgetFragment extends BaseFrameFragment {

	private PullToRefreshScrollView mPullRefreshScrollView;
	private AutoTextView Sroll_text_roll;
	private ArrayList<String> rollInfo;
	private ListView elite_list_id;
	/**
	 * First item of eliteAdapter, set in onAfterBindPlaneDate; until then it stays null and the
	 * review button does nothing.
	 */
	private Map<String, Object> eliteHome;
	private RelativeLayout grow_review_but_id;
	private HomeHolder campHolder;
	private EliteAdapter eliteAdapter;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_grow_home_widget;
	}

	@Override
	protected void initDataAdapter() {
	}

	@Override
	protected void initWidget(View view) {
		// The scroll view must be looked up first, because setScroolTop does nothing while
		// mPullRefreshScrollView is null.
		initPullRefreshScrollView(view);
		setScroolTop(view);
		this.Sroll_text_roll = (AutoTextView) view
				.findViewById(R.id.Sroll_text_roll);
		this.elite_list_id = (ListView) view
				.findViewById(R.id.lv_wrap_list);
		this.elite_list_id.setDivider(null);
		this.grow_review_but_id = (RelativeLayout) view
				.findViewById(R.id.grow_review_but_id);
		this.grow_review_but_id.setOnClickListener(this);
		// campHolder must exist before any pull, because the refresh listener and judEnd both call
		// it.
		campHolder = new HomeHolder(this);
		campHolder.initWidget(view);
		selectelite();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onAfterBindPlaneDate() {
		// Only the first item is read, and its map supplies both rollInfo and location.
		eliteHome = (Map<String, Object>) eliteAdapter.getItem(0);
		if (eliteHome != null) {
			showRollInfo();
		}
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {

		// Created once, so onAfterBindPlaneDate reads from the same adapter returned here.
		if (eliteAdapter == null) {
			eliteAdapter = new EliteAdapter(this);
		}
		return eliteAdapter;

	}

	/** 选择集训营 */
	public void selectelite() {
		this.elite_list_id
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (NetworkUtils.isConnected()) {
							// Here the clicked position is used directly as the adapter index,
							// with no offset, unlike in the pull-to-refresh lists.
							@SuppressWarnings("unchecked")
							Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
							String activityId = (String) map
									.get("activityId");
							Intent intent = new Intent();
							intent.putExtra("activityId", activityId);
							// The camp's activityId and a talent flag of "0" are sent to the
							// details activity.
							intent.putExtra("talent", "0");
							intent.setClass(TalentgrowhomewidgetFragment.this.mFrameActivity,
									TalentgrowelitedetailsActivity.class);
							startActivity(intent);
						} else {
							NetworkUtils.showNetworkError(TalentgrowhomewidgetFragment.this.mFrameActivity);
						}

					}

				});
	}
	private void setScroolTop(View view) {
        if (mPullRefreshScrollView != null) {
            mPullRefreshScrollView.scrollTo(0, 0);
        }
    }
	/** 滚动文字区域 */
	@SuppressWarnings("unchecked")
	public void showRollInfo() {
		// Expects rollInfo to hold an ArrayList of strings; the list is handed to the view first,
		// and start is called after it.
		rollInfo = (ArrayList<String>) eliteHome.get("rollInfo");
		Sroll_text_roll.setList(rollInfo);
		Sroll_text_roll.start();
	}

	private void initPullRefreshScrollView(View view) {
		mPullRefreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView
				.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Every touch ends any refresh in progress, and returning false lets the
						// scroll view still handle the touch.
						mPullRefreshScrollView.onRefreshComplete();
						return false;
					}

				});
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				TalentgrowhomewidgetFragment.this.campHolder
						.loadRefreshData();
				TalentgrowhomewidgetFragment.this.mPullRefreshScrollView
						.onRefreshComplete();
				judEnd();

			}
		});
	}
	/** 没有更多数据时隐藏上拉提示并显示到底的背景 */
	private void judEnd() {
		// Only the PULL_FROM_END footer is changed; the pull-from-start labels are left as they
		// were.
		if (!campHolder.getAdapter().hasMore()) {
			this.mPullRefreshScrollView.setPullLabel(" ",
					PullToRefreshBase.Mode.PULL_FROM_END); // 下拉时的看到的文字
			this.mPullRefreshScrollView.setReleaseLabel(" ",
					PullToRefreshBase.Mode.PULL_FROM_END); // 释放时看到的文字
			this.mPullRefreshScrollView.setRefreshingLabel("",
					PullToRefreshBase.Mode.PULL_FROM_END);// 加载中显示的文字
			this.mPullRefreshScrollView.setLoadingDrawable(null,
					PullToRefreshBase.Mode.PULL_FROM_END);
			this.mPullRefreshScrollView
					.setFrameLayoutBack(this.getResources().getDrawable(
							R.drawable.end_2x));
		}
	}

	// 单击事件
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.grow_review_but_id:
			// Without eliteHome there is no location URL yet, so the click is ignored.
			if (eliteHome == null) {
				break;
			}
			if (NetworkUtils.isConnected()) {
				Intent intent = new Intent();
				intent.setClass(mFrameActivity, WebActivity.class);
				// The page URL is the "location" value of the first elite item.
				intent.putExtra("visitURL", ValueConverter.asString(eliteHome
						.get("location")));
				intent.putExtra("title",
						"\u7cbe\u82f1\u96c6\u8bad\u8425\u7cbe\u5f69\u56de\u987e");
				startActivity(intent);
			} else {
				ToastUtils.show(mFrameActivity, "网络连接失败", Toast.LENGTH_SHORT);
			}

			break;

		}

	}
}
