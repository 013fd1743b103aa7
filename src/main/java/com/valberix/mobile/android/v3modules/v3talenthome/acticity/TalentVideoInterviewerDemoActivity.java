/*
 * Adds the demo layout to the main area and fills its ViewPager with three drawables through
 * DemoPagerAdapter, whose callback reports a tapped page. The callback moves the pager on by one
 * page, or finishes the activity after the last page.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3talenthome.model.DemoPagerAdapter;

import java.util.Arrays;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * 视频面试示例: the pages of the example, one after the other; a tap on a page goes on to the next,
 * and on the last one closes the example.
 */
public class TalentVideoInterviewerDemoActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("视频面试示例");
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initMainWidget() {
		final ViewPager pager = (ViewPager) addViewToMain(R.layout.v3_talent_video_demo).findViewById(R.id.vp_demo);
		// The list order is the page order.
		final List<Drawable> drawables = Arrays.asList(getResources().getDrawable(R.drawable.video_demo_1),
				getResources().getDrawable(R.drawable.video_demo_2), getResources().getDrawable(R.drawable.video_demo_3));
		DemoPagerAdapter adapter = new DemoPagerAdapter(getSupportFragmentManager());
		adapter.setDrawables(drawables);
		adapter.setCallBack(new ActionCallback() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actCallback(boolean isSucc, Object result) {
				// result is the tapped page's index: a tap on page 0 shows page 1, while a tap on
				// page 2 gives 3, which equals the size, and closes the activity.
				int next = (Integer) result + 1;
				if (next < drawables.size()) {
					pager.setCurrentItem(next);
				} else {
					finish();
				}
			}
		});
		// The adapter gets its drawables and callback before it is attached.
		pager.setAdapter(adapter);
	}

	@Override
	protected void initBottomWidget() {
	}
}
