/*
 * Hosts an address map screen. initData keeps an optional "title" extra, and initHeadWidget shows
 * the back icon, the title and a right text button labelled "完成". initMainWidget places an
 * AddressMapFragment in the main container. The title field links the data step to the header
 * step, so if the header were built before initData ran, the fixed default title would show.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.AddressMapFragment;

import live.yizijob.mobile.android.R;

public class AddressMapActivity extends BaseFrameActivity {

    /**
     * 地图
     */
    private AddressMapFragment mEntpMapFragment;
    /**
     * 标题
     */
    private String title;

    @Override
    protected void initData(Intent data) {
        // Null when the caller passed no "title" extra; that case falls through to the default
        // title below.
        title = data.getStringExtra("title");

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);

        // A non-empty caller title wins, e.g. "公司地址" is shown as given; otherwise the fixed
        // enterprise-address title is used.
        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("企业地址");
        }

        setRightText("完成");

        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());

    }

    @Override
    protected void initMainWidget() {
        // Reuses the fragment if this method runs again on the same activity, so the same instance
        // goes back into the main container instead of a new one.
        if (mEntpMapFragment == null) {
            mEntpMapFragment = new AddressMapFragment();
        }
        replaceFragment(ContainerId.MAIN, mEntpMapFragment);

    }

    @Override
    protected void initBottomWidget() {

    }

}
