/*
 * Shows an industry picker. The header gets a back icon and the default head listener but no
 * title, and a PostIndustryFragment fills the main container. No extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.PostIndustryFragment;

import live.yizijob.mobile.android.R;

public class PostIndustyActivity extends BaseFrameActivity {

    /**
     * 行业fragment
     */
    private PostIndustryFragment mIndustryOneFragment;

    @Override
    protected void initData(Intent data) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Built only on the first call; repeated calls on the same activity put this instance
        // back, so any state it holds carries over.
        if (mIndustryOneFragment == null) {
            mIndustryOneFragment = new PostIndustryFragment();
        }
        replaceFragment(ContainerId.MAIN, mIndustryOneFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
