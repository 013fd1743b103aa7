/*
 * Hosts the talent broadcast screen with the header hidden. initData copies latitude, longitude
 * and city from the launching intent into stored params, and the city value is stored a second
 * time under "address". initHeadWidget puts a TalentFaceCastFragment into the main container.
 * Back-key events reaching activityFinish are handed to that fragment.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastFragment;

import live.yizijob.mobile.android.R;

/**
 * 人才直播
 */

public class TalentFaceCastActivity extends BaseFrameActivity {

    private TalentFaceCastFragment fragment;

    @Override
    protected void initData(Intent intent) {
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        String city = intent.getStringExtra("city");

        storeParam("latitude",latitude);
        storeParam("longitude",longitude);
        storeParam("city",city);
        // "address" gets the same value as "city", so both keys are null together when the intent
        // has no city extra.
        storeParam("address", city);
    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {
        // activityFinish uses this field without a null check, so it has to be set before any key
        // event arrives.
        fragment = new TalentFaceCastFragment();
        replaceFragment(ContainerId.MAIN, fragment);
    }

    @Override
    protected void initMainWidget() {

    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode,event);
    }
}
