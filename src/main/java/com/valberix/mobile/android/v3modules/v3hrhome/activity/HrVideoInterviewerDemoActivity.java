/*
 * Shows a demo screen for video interviews, with a back icon and title in the header and
 * HrVideoInterviewerDemoFragment in the main container. initData and initBottomWidget are empty,
 * so no intent data is read and no bottom fragment is added.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerDemoFragment;

import live.yizijob.mobile.android.R;

/**
 * 视频面试案例
 */

public class HrVideoInterviewerDemoActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("视频面试示例");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrVideoInterviewerDemoFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
