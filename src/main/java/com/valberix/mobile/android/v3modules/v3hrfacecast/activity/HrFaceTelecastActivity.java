/*
 * Hosts the HR start-broadcast screen. initData stores the latitude, longitude and city extras as
 * activity params, initMainWidget puts HrFaceTelecastFragment in the main container, and key
 * events that reach activityFinish are passed to that fragment.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3hrfacecast.fragment.HrFaceTelecastFragment;

import live.yizijob.mobile.android.R;

/**
 *         类描述:HR我要直播
 */
public class HrFaceTelecastActivity extends BaseFrameActivity {
    /**
     * Typed as the shared base fragment, whose onKeyDown receives the key events forwarded from
     * activityFinish.
     */
    private CommonFaceTeleCastFragment fragment;

    @Override
    protected void initData(Intent intent) {
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        String city = intent.getStringExtra("city");

        storeParam("latitude", latitude);
        storeParam("longitude", longitude);
        storeParam("city", city);
        // The city string is stored a second time under "address"; no separate address extra is
        // read.
        storeParam("address", city);
    }

    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected void initMainWidget() {

        fragment = new HrFaceTelecastFragment();

        replaceFragment(ContainerId.MAIN, fragment);
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode, event);
    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }
}
