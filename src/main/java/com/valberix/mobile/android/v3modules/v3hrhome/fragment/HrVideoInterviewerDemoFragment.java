/*
 * Fills a ViewPager through DemoPagerAdapter with three example drawables and steps through them
 * on taps reported by the adapter's callback.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3talenthome.model.DemoPagerAdapter;

import java.util.Arrays;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * The pages of the video interview example, one after the other; a tap on a page goes on to the
 * next, and on the last one closes the example.
 */
public class HrVideoInterviewerDemoFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_video_demo;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initWidget(View view) {
		final ViewPager pager = (ViewPager) view.findViewById(R.id.vp_demo);
		// The list's size sets where the walk ends, so a drawable added here adds a page before
		// the screen closes.
		final List<Drawable> drawables = Arrays.asList(getResources().getDrawable(R.drawable.video_demo_1),
				getResources().getDrawable(R.drawable.video_demo_2), getResources().getDrawable(R.drawable.video_demo_3));
		DemoPagerAdapter adapter = new DemoPagerAdapter(mFrameActivity.getSupportFragmentManager());
		adapter.setDrawables(drawables);
		adapter.setCallBack(new ActionCallback() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actCallback(boolean isSucc, Object result) {
				// The callback's result is the tapped page's index; with three pages, a tap on
				// page 1 moves to page 2, and a tap on page 2 gives 3, which is not below 3, so
				// the activity finishes.
				int next = (Integer) result + 1;
				if (next < drawables.size()) {
					pager.setCurrentItem(next);
				} else {
					mFrameActivity.finish();
				}
			}
		});
		pager.setAdapter(adapter);
	}
}
