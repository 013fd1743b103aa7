/*
 * Opens the job-post editor. initData reads the "postId" and "postMap" extras and keeps both
 * through storeParam. initMainWidget then shows an HrEditPostFragment under a header with back,
 * title and save icons.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.modules.hpost.fragment.HrEditPostFragment;

import live.yizijob.mobile.android.R;

public class HrEditPostDetailActivity extends BaseFrameActivity {


    @Override
    protected void initData(Intent data) {
        String postId = data.getStringExtra("postId");
        // The cast throws ClassCastException if the extra is some other Serializable type; a
        // missing extra gives null, which casts without error and is stored as null.
        CastRequestParams postMap = (CastRequestParams) data.getSerializableExtra("postMap");

        // Both values are stored under the same keys they arrived with, so anything reading them
        // back must ask for "postMap" and "postId".
        storeParam("postMap",postMap);
        storeParam("postId", postId);
    }

    @Override
    protected void initHeadWidget() {
        // 不管是何种模式只管显示
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_save, View.VISIBLE);

        // 设置标题
        setTitle("编辑职位");
    }

    @Override
    protected void initMainWidget() {
        HrEditPostFragment hapf = new HrEditPostFragment();
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, hapf);
    }

    @Override
    protected void initBottomWidget() {

    }

}
