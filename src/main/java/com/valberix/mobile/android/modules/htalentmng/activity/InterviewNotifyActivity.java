/*
 * Opens the interview-notice screen for one candidate: initData copies intent extras into stored
 * parameters, initHeadWidget titles the screen with the candidate's name, and initMainWidget shows
 * an InterviewNotifyFragment. The title reads the name set by initData, so initData must run first
 * or the title starts from the empty default.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.htalentmng.fragment.InterviewNotifyFragment;

import live.yizijob.mobile.android.R;

public class InterviewNotifyActivity extends BaseFrameActivity {
    /**
     * Created once and reused, so repeated initMainWidget calls put the same fragment instance
     * back in.
     */
    private InterviewNotifyFragment inf;
    private String name = "";

    @Override
    protected void initData(Intent intent) {
        String chanceId = intent.getStringExtra("chanceId");
        String postId = intent.getStringExtra("postId");
        String sendPostName = intent.getStringExtra("sendPostName");
        String resumeId = intent.getStringExtra("resumeId");
        String telentId = intent.getStringExtra("telentId");
        name = intent.getStringExtra("name");
        // Only chanceId is skipped when empty; the other extras are stored even when the intent
        // lacks them.
        if (!TextUtils.isEmpty(chanceId)) {
            storeParam("chanceId", chanceId);
        }
        storeParam("sendPostName", sendPostName);
        storeParam("postId", postId);
        storeParam("resumeId", resumeId);
        storeParam("name", name);
        storeParam("telentId", telentId);
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setTitle(name + "的面试通知");
    }

    @Override
    protected void initMainWidget() {
        if (inf == null) {
            inf = new InterviewNotifyFragment();
        }
        replaceFragment(ContainerId.MAIN, inf);
    }

    @Override
    protected void initBottomWidget() {
    }

}
