/*
 * Shows the end-of-broadcast screen with no header by placing a TalentFaceCastFinishFragment in
 * the main container. TalentFaceCastFragment starts it with headImage, userName and castCount
 * extras, but initData leaves them unread.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastFinishFragment;

import live.yizijob.mobile.android.R;

public class TalentFaceCastFinishActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {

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

    }

    @Override
    protected void initMainWidget() {
        // This is the only content step; the head and bottom hooks add nothing.
        replaceFragment(ContainerId.MAIN, new TalentFaceCastFinishFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
