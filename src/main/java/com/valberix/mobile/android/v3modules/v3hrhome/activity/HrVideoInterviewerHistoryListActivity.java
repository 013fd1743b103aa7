/*
 * Shows past video interview data, with a back icon and title in the header and
 * HrVideoInterviewerHistoryListFragment in the main container. No intent data is read and no
 * bottom area is filled.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerHistoryListFragment;

import live.yizijob.mobile.android.R;

/**
 * 历史视频面试数据
 */

public class HrVideoInterviewerHistoryListActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("历史视频面试数据");
    }

    @Override
    protected void initMainWidget() {
        // The window pixel format is switched to translucent before the list fragment is placed in
        // the main container.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrVideoInterviewerHistoryListFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
