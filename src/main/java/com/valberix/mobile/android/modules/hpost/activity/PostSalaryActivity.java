/*
 * Shows the job-salary picker. The header gets a back icon, a fixed title and the default head
 * listener, and a PostSalaryFragment fills the main container. No intent extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.PostSalaryFragment;

import live.yizijob.mobile.android.R;

public class PostSalaryActivity extends BaseFrameActivity {
    /**
     * 工作薪水
     */
    private PostSalaryFragment mPostSalaryFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("职位薪水");
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Built only when the field is still null, so repeated calls on the same activity put back
        // the same instance and keep its state.
        if (mPostSalaryFragment == null) {
            mPostSalaryFragment = new PostSalaryFragment();
        }
        replaceFragment(ContainerId.MAIN, mPostSalaryFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

}
