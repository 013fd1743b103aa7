/*
 * Screen that shows the user's live-stream previews: it places a CommonCastOrderFragment in the
 * main container under a header with a visible title and back icon. It reads nothing from its
 * Intent and adds no bottom widgets.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonCastOrderFragment;

import live.yizijob.mobile.android.R;

public class CommonCastOrderActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {


    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("我的直播预告");
    }

    @Override
    protected void initMainWidget() {
        // A new fragment instance is built on every call and replaces whatever the main container
        // held.
        replaceFragment(ContainerId.MAIN, new CommonCastOrderFragment());
    }

    @Override
    protected void initBottomWidget() {

    }



}
