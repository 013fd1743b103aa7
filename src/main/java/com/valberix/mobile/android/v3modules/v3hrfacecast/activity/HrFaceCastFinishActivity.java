/*
 * Shows the screen after an HR live broadcast ends. It uses the shared cross layout with its
 * header hidden and puts HrFaceCastFinishFragment in the main container. It reads no intent data
 * and builds no head or bottom widgets.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.fragment.HrFaceCastFinishFragment;

import live.yizijob.mobile.android.R;

/**
 * 类描述: HR面对面之直播完成界面
 */
public class HrFaceCastFinishActivity extends BaseFrameActivity {
    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected void initMainWidget() {

        this.replaceFragment(ContainerId.MAIN, new HrFaceCastFinishFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }
}
