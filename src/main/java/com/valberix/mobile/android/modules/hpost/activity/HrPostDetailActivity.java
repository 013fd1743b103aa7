/*
 * Shows one job post's details. The "postId" extra is stored through storeParam, and an
 * HrPostDetailFragment fills the main container under back, title and share icons. A result code
 * of 200 from a child screen is passed up to this screen's caller.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostDetailFragment;

import live.yizijob.mobile.android.R;

/**
 * 企业招聘职位详情
 * 
 */
public class HrPostDetailActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent data) {
        // Null when no "postId" extra was sent; it is stored as is.
        String postId = data.getStringExtra("postId");
        storeParam("postId", postId);
    }

    @Override
    protected void initHeadWidget() {
        // 不管是何种模式只管显示
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_share, View.VISIBLE);
        setTitle("职位详情");
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrPostDetailFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

    /**
     * Acts only on resultCode 200. For example, a child returns 200 with an intent, so this
     * activity sets 200 with that same intent and finishes, and its caller receives it. Any other
     * code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}
