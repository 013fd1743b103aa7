/*
 * Shows the company video upload screen. The header is reset, then the back icon, title and right
 * icon button are shown, and a new HrEntpUpVideoFragment is placed in the main container. No
 * extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrEntpUpVideoFragment;

import live.yizijob.mobile.android.R;

public class HrEntpUpVideoActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent data) {
    }

    @Override
    protected void initHeadWidget() {
        // The reset comes before the setVisibility calls, so those calls decide the final state of
        // these three views.
        getHeadFragment().resetVisibility();
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.right_icon_btn, View.VISIBLE);
        setTitle("企业视频");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrEntpUpVideoFragment());
    }

    @Override
    protected void initBottomWidget() {
    }

}
