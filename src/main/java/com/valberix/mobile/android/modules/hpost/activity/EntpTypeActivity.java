/*
 * Shows a company-nature picker. The header gets a back icon, a fixed title and the default head
 * listener, and an EntpTypeFragment fills the main container. No extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.EntpTypeFragment;

import live.yizijob.mobile.android.R;

public class EntpTypeActivity extends BaseFrameActivity {
    private EntpTypeFragment mEntpTypeFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("企业性质");
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Built only on the first call; later calls on the same activity reuse this instance, so
        // any state it holds carries over.
        if (mEntpTypeFragment == null) {
            mEntpTypeFragment = new EntpTypeFragment();
        }
        replaceFragment(ContainerId.MAIN, mEntpTypeFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
