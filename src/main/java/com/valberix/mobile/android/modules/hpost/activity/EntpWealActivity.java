/*
 * Shows the company highlights editor. The header gets back, title and save icons, and a fresh
 * EntpWealFragment fills the main container. Unlike the picker screens, no head listener is set
 * here and no extras are read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.EntpWealFragment;

import live.yizijob.mobile.android.R;

public class EntpWealActivity extends BaseFrameActivity {
    // entp wealfragment
    private EntpWealFragment mEntpWealFragment;

    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        // 不管是何种模式只管显示
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_save, View.VISIBLE);

        // 设置标题
        setTitle("企业亮点");

    }

    @Override
    protected void initMainWidget() {
        // A new fragment is built on every call, with no null check, so the field only ever holds
        // the most recently placed instance.
        mEntpWealFragment = new EntpWealFragment();
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, mEntpWealFragment);
    }

    @Override
    protected void initBottomWidget() {

    }

}
