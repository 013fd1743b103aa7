/*
 * Screen for starting a live-stream booking: it puts a CommonStartCastOrderFragment into the main
 * container under a header with a title and back icon. It reads no Intent extras and builds no
 * bottom widgets.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonStartCastOrderFragment;

import live.yizijob.mobile.android.R;

public class CommonStartCastOrderActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        // The title text is set before the title view is made visible, so it is already in place
        // when the title shows.
        setTitle("发起直播预约");
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(ContainerId.MAIN, new CommonStartCastOrderFragment());
    }

    @Override
    protected void initBottomWidget() {

    }



}
