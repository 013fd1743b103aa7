/*
 * Hosts the job-search home screen as a fixed two-tab pager holding TalentHopePostFragment and
 * RecommendPostFragment, labelled by getTabText in the same order. The fragments and the titles
 * are built lazily and reused. When a result comes back for request code 100 carrying to_find_job,
 * the host activity forwards that code to its own caller and closes.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.common.fragment.TwoViewPagerFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHopePostFragment;

import java.util.ArrayList;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * 职位搜索主页框架逻辑层
 */
public class CommonSearchMainFragment extends TwoViewPagerFragment {

    private TalentHopePostFragment talentHopePostFragment;
    private RecommendPostFragment recommendPostFragment;
    private SearchHistoryTabFragment searchHistoryTabFragment;
    private SearchHotTabFragment searchHotTabFragment;
    private List<String> mTabTitles;
    /**
     * This is the result code that, arriving under request 100, closes the screen. The history and
     * hot fragments in this package check the same value.
     */
    private int to_find_job = 102;

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        setFixed(true);
    }

    @Override
    protected List<Fragment> getTabFragments() {
        // The fragments are created once and kept in fields, so repeated calls give the pager the
        // same instances; only the wrapping list is new each time.
        if (talentHopePostFragment == null) {
            talentHopePostFragment = new TalentHopePostFragment();
        }
        if (recommendPostFragment == null) {
            recommendPostFragment = new RecommendPostFragment();
        }
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(talentHopePostFragment);
        list.add(recommendPostFragment);
        return list;
    }

    @Override
    protected List<String> getTabText() {
        // The titles are cached. Index 0 labels talentHopePostFragment and index 1 labels
        // recommendPostFragment, so the two lists must change together.
        if (mTabTitles == null) {
            mTabTitles = new ArrayList<>();
            mTabTitles.add("职位");
            mTabTitles.add("推荐");
        }
        return mTabTitles;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_viewpager_two_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a child screen that finishes with resultCode 102 for request 100 makes this
        // activity return 102 as well, so the code keeps travelling up to each waiting caller.
        if (requestCode == 100 && resultCode == to_find_job) {
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }
}
