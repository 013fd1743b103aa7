/*
 * Builds a tab row and a ViewPager from the subclass's lists during initWidget. Each tab text gets
 * one TextView, and a tap on it sets the pager to that tab's index. Pages are served from
 * getTabFragments in list order. The pager's page-change callback and the first markTab call both
 * colour the tabs, so tab i is taken to match page i. setFixed and markTab walk the tab row, so
 * both need initWidget to have run.
 */
package com.valberix.mobile.android.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import java.util.ArrayList;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * A row of tabs over a pager of pages, both given by the subclass (getTabText, getTabFragments; the
 * layout holds @id/ll_pager_tabs and @id/vp_pager). A tap on a tab, or a swipe, shows its page; the
 * tab of the page shown is marked. Fixed tabs share the row's width.
 */
public abstract class TwoViewPagerFragment extends BaseFrameFragment {

	private LinearLayout mTabs;
	/**
	 * Starts empty and is replaced by getTabFragments in initWidget; getFragments returns
	 * whichever list is current.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	protected abstract List<Fragment> getTabFragments();

	protected abstract List<String> getTabText();

	@Override
	protected void initWidget(View view) {
		mTabs = (LinearLayout) view.findViewById(R.id.ll_pager_tabs);
		final ViewPager pager = (ViewPager) view.findViewById(R.id.vp_pager);
		mFragments = getTabFragments();
		List<String> texts = getTabText();
		for (int i = 0; i < texts.size(); i++) {
			// A final copy of the loop index, so each tab's click handler keeps its own page.
			final int page = i;
			TextView tab = new TextView(mFrameActivity);
			tab.setText(texts.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		pager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}

			@Override
			public int getCount() {
				return mFragments.size();
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markTab(position);
			}
		});
		// Marks the first tab, since the pager opens on page 0.
		markTab(0);
	}

	private void markTab(int position) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			((TextView) mTabs.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.head_background : R.color.text_grey));
		}
	}

	public void setFixed(boolean fixed) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			// Fixed tabs get width 0 and weight 1, so with three tabs each takes a third of the
			// row; otherwise each tab wraps its text with weight 0.
			mTabs.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(fixed ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT, fixed ? 1 : 0));
		}
	}

	/** The pages. */
	public List<Fragment> getFragments() {
		return mFragments;
	}
}
