/*
 * Shows the work-experience picker. The header gets a back icon, a fixed title and the default
 * head listener, and a PostExceptionFragment fills the main container. No extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.PostExceptionFragment;

import live.yizijob.mobile.android.R;

public class PostExceptionActivity extends BaseFrameActivity {
    // exception fragment
    private PostExceptionFragment mPostExceptionFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("工作经验");
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Created once per activity instance; later calls place the same fragment again instead of
        // a new one, so any state it holds carries over.
        if (mPostExceptionFragment == null) {
            mPostExceptionFragment = new PostExceptionFragment();
        }
        replaceFragment(ContainerId.MAIN, mPostExceptionFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

}
