/*
 * Shows the add-job-post screen. The header gets back, title and save icons, and a new
 * HrPostAddFragment fills the main container. It reads no intent data.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostAddFragment;

import live.yizijob.mobile.android.R;

/**
 * 添加企业招聘职位
 * 
 */
public class HrPostAddActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent data) {

    }

    /**
     * 初始化头部
     */
    @Override
    protected void initHeadWidget() {
        // 不管是何种模式只管显示
        getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
        getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
        getHeadFragment().setVisibility(R.id.icon_save, View.VISIBLE);

        // Here the head fragment is called directly, rather than through the activity's own
        // setVisibility and setTitle helpers that sibling screens use.
        getHeadFragment().setTitle("添加职位");

    }

    /**
     * 初始化主体内容
     */
    @Override
    protected void initMainWidget() {
        // A new fragment is built on every call, since no instance is kept in a field.
        HrPostAddFragment hraf = new HrPostAddFragment();
        replaceFragment(ContainerId.MAIN, hraf);

    }

    /**
     * 初始化脚部
     */
    @Override
    protected void initBottomWidget() {
    }

}
