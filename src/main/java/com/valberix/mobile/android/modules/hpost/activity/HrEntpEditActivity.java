/*
 * Shows the enterprise basic-info editor. The "smap" extra is kept through storeParam without any
 * cast, and an HrEntpEditFragment fills the main container under a header with back, title and
 * save icons.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrEntpEditFragment;

import java.io.Serializable;

import live.yizijob.mobile.android.R;

/**
 * 用人单位基本信息activity
 * 
 */
public class HrEntpEditActivity extends BaseFrameActivity {



    @Override
    protected void initData(Intent data) {
        // Read as a plain Serializable, so any serializable type passes through unchanged; when
        // the extra is absent, null is stored under "smap".
        Serializable smap = data.getSerializableExtra("smap");
        // 记录传进的参数
        storeParam("smap", smap);
    }

    @Override
    protected void initHeadWidget() {
        // 不管是何种模式只管显示
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_save, View.VISIBLE);

        // 设置标题
        setTitle("企业信息");
    }

    @Override
    protected void initMainWidget() {
        HrEntpEditFragment hmf = new HrEntpEditFragment();
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, hmf);
    }

    @Override
    protected void initBottomWidget() {

    }

}
