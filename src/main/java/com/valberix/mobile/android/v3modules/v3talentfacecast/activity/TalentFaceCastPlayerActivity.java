/*
 * Opens the viewer screen for a live broadcast. initData copies the room, stream, chat and title
 * extras into stored params, and TalentFaceCastPlayerFragment reads roomId, webcastId and
 * webcastTitle back by the same keys. initMainWidget installs that fragment, and back-key events
 * go to its onKeyDown. On the first onStart only, doTemplate shows two guide popups: one over the
 * close button and one over the send-message icon.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.DpUtils;
import com.valberix.mobile.android.aframe.util.TemplatePopup;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastPlayerFragment;

import live.yizijob.mobile.android.R;

/**
 * 直播进入观看
 */

public class TalentFaceCastPlayerActivity extends BaseFrameActivity {

    private TalentFaceCastPlayerFragment fragment;
    /**
     * Makes the guide popups show once per activity instance, even though onStart runs again each
     * time the screen returns to the foreground.
     */
    private boolean isfirst = true;

    @Override
    public void onStart() {
        super.onStart();
        if (isfirst) {
            isfirst = false;
            doTemplate();
        }
    }

    private void doTemplate() {
        // Both views must already be in the window when onStart runs, because closeView is used
        // right away with no null check.
        final View closeView = getWindow().getDecorView().findViewById(R.id.btn_close_cast);
        final View sendView = getWindow().getDecorView().findViewById(R.id.iv_send_message);
        ViewTreeObserver vto = closeView.getViewTreeObserver();
        // Sizes and screen positions are only valid after layout; before layout getWidth and
        // getHeight return 0.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the popup is not shown again on later layout passes.
                closeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = closeView.getHeight();
                int width = closeView.getWidth();
                int[] location = new int[2];
                closeView.getLocationOnScreen(location);
                int left = location[0];
                // Popup id 11 uses the close button's screen x and size, but a fixed top of twice
                // 15dp in pixels plus 10. For example, if 15dp is 30 px, top is 30*2+10 = 70 px.
                TemplatePopup.show(TalentFaceCastPlayerActivity.this, 11, closeView, left, DpUtils.dp2px(TalentFaceCastPlayerActivity.this, 15.0F) * 2 + 10, width, height, R.layout.v3_tenplate_hr_player_cast);

            }
        });
        // The second popup, id 12, is shown only when this callback's onReady fires. It uses
        // sendView's real screen x, y and size at that moment.
        new TemplatePopup().setCallback(new TemplatePopup.TemplatePopupCallback() {
            @Override
            public void onReady() {
                int height = sendView.getHeight();
                int width = sendView.getWidth();
                int[] location = new int[2];
                sendView.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                TemplatePopup.show(TalentFaceCastPlayerActivity.this, 12, sendView, left, top, width, height, R.layout.v3_tenplate_send_message);
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
        String roomId = intent.getStringExtra("roomid");
        String webcastId = intent.getStringExtra("webcastId");
        String rtmpPullUrl = intent.getStringExtra("rtmpPullUrl");
        // pert is the only int extra here and defaults to 0 when it is missing.
        int pert = intent.getIntExtra("pert", 0);
        String nimAccid = intent.getStringExtra("nimAccid");
        String teamId = intent.getStringExtra("teamId");
        String webcastTitle = intent.getStringExtra("webcastTitle");
        String liveType = intent.getStringExtra("liveType");

        storeParam("pert", pert);
        // The intent key is lowercase "roomid" but the value is stored as "roomId", which is the
        // key the player fragment reads.
        storeParam("roomId", roomId);
        storeParam("nimAccid",nimAccid);
        storeParam("webcastId",webcastId);
        storeParam("rtmpPullUrl",rtmpPullUrl);
        storeParam("teamId",teamId);
        storeParam("webcastTitle",webcastTitle);
        storeParam("liveType",liveType);
    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected void initMainWidget() {
        fragment = new TalentFaceCastPlayerFragment();
        replaceFragment(ContainerId.MAIN, fragment);
    }



    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        // fragment is set in initMainWidget and is used here without a null check.
        fragment.onKeyDown(keyCode,event);
    }
}
