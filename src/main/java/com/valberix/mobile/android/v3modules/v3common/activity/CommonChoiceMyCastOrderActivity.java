/*
 * Screen for choosing which live-stream topic to book: it shows a titled header with a back icon
 * and places a CommonChoiceMyCastOrderFragment in the main container. Intent extras are ignored
 * and there is no bottom area.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.cast.CommonChoiceMyCastOrderFragment;

import live.yizijob.mobile.android.R;

public class CommonChoiceMyCastOrderActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle("选择预约的直播主题");
        setVisibility(R.id.icon_back, View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        // A fresh fragment instance replaces the main container's content each time this runs.
        replaceFragment(ContainerId.MAIN, new CommonChoiceMyCastOrderFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

}
