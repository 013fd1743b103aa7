/*
 * Shows an industry classification picker. initData keeps the "key" and "value" extras through
 * storeParam, the header gets a back icon and the default head listener but no title, and a
 * PostIndustryClassifyFragment fills the main container.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.fragment.PostIndustryClassifyFragment;

import live.yizijob.mobile.android.R;

public class PostIndustyClassifyActivity extends BaseFrameActivity {
    // industry classify fragment
    private PostIndustryClassifyFragment postIndustryClassifyFragment;

    @Override
    protected void initData(Intent data) {
        // key
        String key = data.getStringExtra("key");
        // value
        String value = data.getStringExtra("value");
        // Both extras are stored under their own names, and either is null if the caller did not
        // send it, so readers must use "key" and "value".
        storeParam("key", key);
        storeParam("value", value);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        getHeadFragment().setOnActHeadOperateListener(
                new DefaultHeadOperateListener());
    }

    @Override
    protected void initMainWidget() {
        // Created once per activity instance; a later call reuses this fragment rather than
        // building a new one, so any state it holds carries over.
        if (postIndustryClassifyFragment == null) {
            postIndustryClassifyFragment = new PostIndustryClassifyFragment();
        }
        replaceFragment(ContainerId.MAIN, postIndustryClassifyFragment);
    }

    @Override
    protected void initBottomWidget() {

    }
}
