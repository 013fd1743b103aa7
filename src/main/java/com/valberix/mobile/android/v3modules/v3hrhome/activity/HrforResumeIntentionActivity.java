/*
 * Reuses HrSelectPostActivity for choosing a published post and overrides only two things: the
 * header, which gets a back icon and title, and the main container, which gets
 * HrforResumeIntentionFragment. Intent handling and the bottom area come from the parent class.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSelectPostActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrforResumeIntentionFragment;

import live.yizijob.mobile.android.R;

/**
 * 选择发布的职位页面
 */

public class HrforResumeIntentionActivity extends HrSelectPostActivity {

    @Override
    protected void initHeadWidget() {

        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setTitle("选择发布的职位");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrforResumeIntentionFragment());
    }
}
