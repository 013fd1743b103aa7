/*
 * Shows the job-post management list. The header is reset first, then the back, title and add
 * icons are shown, and a new HrPostMngFragment fills the main container. No extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostMngFragment;

import live.yizijob.mobile.android.R;

public class HrEntpPostActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        // Runs before the setVisibility calls so that the reset cannot override the three views
        // they show.
        getHeadFragment().resetVisibility();
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_add, View.VISIBLE);
        setTitle("职位管理");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(ContainerId.MAIN, new HrPostMngFragment());
    }

    @Override
    protected void initBottomWidget() {

    }


}
