/*
 * Shows a company-size picker. The header gets a back icon, a fixed title and the default head
 * listener, and an EntpCompScaleFragment fills the main container. No intent extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.EntpCompScaleFragment;

import live.yizijob.mobile.android.R;

public class EntpCompScaleActivity extends BaseFrameActivity {
    // entp comp scale fragment
    private EntpCompScaleFragment mEntpCompScaleFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("企业规模");
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Created once per activity instance; a later call to this method puts the same fragment
        // back rather than building a new one, so any state it holds carries over.
        if (mEntpCompScaleFragment == null) {
            mEntpCompScaleFragment = new EntpCompScaleFragment();
        }
        replaceFragment(ContainerId.MAIN, mEntpCompScaleFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

}
