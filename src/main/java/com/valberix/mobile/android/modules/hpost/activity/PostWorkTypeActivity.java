/*
 * Shows the job work-type picker. The header gets a back icon, a fixed title and the default head
 * listener, and a PostWorkTypeFragment fills the main container. No intent extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.PostWorkTypeFragment;

import live.yizijob.mobile.android.R;

public class PostWorkTypeActivity extends BaseFrameActivity {
    /**
     * 工作性质
     */
    private PostWorkTypeFragment mPostWorkTypeFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("工作性质");
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Built only when the field is still null; a later call on the same activity places this
        // same instance again instead of a fresh one, so its state carries over.
        if (mPostWorkTypeFragment == null) {
            mPostWorkTypeFragment = new PostWorkTypeFragment();
        }
        replaceFragment(ContainerId.MAIN, mPostWorkTypeFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

}
