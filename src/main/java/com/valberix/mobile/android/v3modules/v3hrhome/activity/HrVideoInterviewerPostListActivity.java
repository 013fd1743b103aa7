/*
 * Lists the interviewees for one post. initData reads the post name for the title and hands the
 * post id on under the key "postId", and the main container then gets
 * HrVideoInterviewerPostListFragment. VideoInterviewModel.fetchPage reads that same key through
 * getActivityParamString.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterviewerPostListFragment;

import live.yizijob.mobile.android.R;

/**
 * 视频面试面试者页面
 */

public class HrVideoInterviewerPostListActivity extends BaseFrameActivity {

    /**
     * Set in initData and read only when initHeadWidget builds the title.
     */
    private String postName;

    @Override
    protected void initData(Intent intent) {
        postName = intent.getStringExtra("postName");
        String postId = intent.getStringExtra("postId");
        // 向Fragment传参数
        storeParam("postId", postId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        // If the intent had no "postName" extra, string concatenation produces the title
        // "null面试者".
        setTitle(postName + "面试者");
    }

    @Override
    protected void initMainWidget() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        replaceFragment(BaseFrameActivity.ContainerId.MAIN, new HrVideoInterviewerPostListFragment());
    }

    @Override
    protected void initBottomWidget() {

    }
}
