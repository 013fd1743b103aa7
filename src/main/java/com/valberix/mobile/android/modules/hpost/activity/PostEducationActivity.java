/*
 * Shows the education-level picker. The header gets a back icon, a fixed title and the default
 * head listener, and a new PostEducationFragment fills the main container.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.PostEducationFragment;

import live.yizijob.mobile.android.R;

public class PostEducationActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent data) {
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("学历");

        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // 设置学历选择Fragment
        PostEducationFragment mHrSelectEducationFragment = new PostEducationFragment();
        // The fragment is only a local variable, so each call builds a new one and nothing in the
        // activity keeps a reference to it.
        replaceFragment(ContainerId.MAIN, mHrSelectEducationFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
