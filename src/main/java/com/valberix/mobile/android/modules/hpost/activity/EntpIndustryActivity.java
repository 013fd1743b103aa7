/*
 * Shows a company-industry picker. The header gets a back icon, a fixed title and the default head
 * listener, and an EntpIndustryFragment fills the main container. No intent extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.EntpIndustryFragment;

import live.yizijob.mobile.android.R;

public class EntpIndustryActivity extends BaseFrameActivity {
    // entp industry fragment
    private EntpIndustryFragment mEntpIndustryFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("企业行业");
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Created once per activity instance; a later call to this method places the same fragment
        // again rather than a fresh one, so any state it holds carries over.
        if (mEntpIndustryFragment == null) {
            mEntpIndustryFragment = new EntpIndustryFragment();
        }
        replaceFragment(ContainerId.MAIN, mEntpIndustryFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

}
