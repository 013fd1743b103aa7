/*
 * Full-screen host for CommonCastTurnPlayerFragment. It copies nine string extras from the
 * launching Intent into stored params, uses its own layout in place of the default one, and turns
 * the shared header off.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.cast.CommonCastTurnPlayerFragment;

import live.yizijob.mobile.android.R;

public class CommonCastTurnPlayerActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {
        String playbackUrl = intent.getStringExtra("playbackUrl");
        String webcastTitle = intent.getStringExtra("webcastTitle");
        String headPic = intent.getStringExtra("headPic");
        String userName = intent.getStringExtra("userName");
        String webcastType = intent.getStringExtra("webcastType");
        String userId = intent.getStringExtra("userId");
        String entpId = intent.getStringExtra("entpId");
        String teamId = intent.getStringExtra("teamId");
        String webcastId = intent.getStringExtra("webcastId");

        // Each extra is stored under the same key it was read with. An extra the Intent lacks
        // comes back from getStringExtra as null, so null is stored for that key rather than the
        // key being skipped.
        storeParam("playbackUrl", playbackUrl);
        storeParam("webcastTitle", webcastTitle);
        storeParam("headPic", headPic);
        storeParam("userName", userName);
        storeParam("webcastType", webcastType);
        storeParam("userId", userId);
        storeParam("entpId", entpId);
        storeParam("teamId", teamId);
        storeParam("webcastId", webcastId);
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    public boolean setHeadVisibility() {
        // Returning false hides the frame's header bar, which matches the empty initHeadWidget
        // above.
        return false;
    }

    @Override
    protected int getLayout() {
        // Replaces the default layout with common_main_cross_layout; its MAIN container must still
        // exist for replaceFragment below.
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(ContainerId.MAIN, new CommonCastTurnPlayerFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
