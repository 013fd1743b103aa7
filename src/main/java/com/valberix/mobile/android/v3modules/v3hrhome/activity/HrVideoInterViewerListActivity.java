/*
 * Shows the HR video interview list screen. The header gets a back icon, a title and a right text
 * button, the main container gets the list fragment, and the bottom container gets a companion
 * fragment. Tapping the right text button opens HrResumeManagerActivity.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerListButtomFragment;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerListFragment;
import com.valberix.mobile.android.v3modules.v3hrmy.activity.HrResumeManagerActivity;

import live.yizijob.mobile.android.R;

/**
 * Hr视频面试页面
 */

public class HrVideoInterViewerListActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        setTextViewSize(R.id.right_text_btn,13);
        setRightText("简历管理");
        setTitle("视频面试");
        // Only onRightTextClick is overridden, so every other header event keeps the behaviour of
        // DefaultHeadOperateListener.
        getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
            @Override
            public void onRightTextClick(View v) {
                // The intent carries no extras, so the resume manager screen opens without any
                // context from this list.
                Intent intent = new Intent(HrVideoInterViewerListActivity.this,HrResumeManagerActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrVideoInterViewerListFragment());
    }

    @Override
    protected void initBottomWidget() {
        replaceFragment(BaseFrameActivity.ContainerId.BOTTOM, new HrVideoInterViewerListButtomFragment());
    }
}
