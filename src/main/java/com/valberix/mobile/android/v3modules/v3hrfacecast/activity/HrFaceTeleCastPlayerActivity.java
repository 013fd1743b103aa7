/*
 * Hosts the HR viewer's live-playback screen. initData copies the launch extras into activity
 * params, and HrFaceTeleCastPlayerFragment reads them back from the main container that
 * initMainWidget fills. On the first onStart, doTemplate shows two TemplatePopup overlays anchored
 * on the close button and the send-message icon. Key events that reach activityFinish are handed
 * to the fragment.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.DpUtils;
import com.valberix.mobile.android.aframe.util.TemplatePopup;
import com.valberix.mobile.android.v3modules.v3hrfacecast.fragment.HrFaceTeleCastPlayerFragment;

import live.yizijob.mobile.android.R;

/**
 * 类描述:HR面对面观看直播
 */
public class HrFaceTeleCastPlayerActivity extends BaseFrameActivity {

    private HrFaceTeleCastPlayerFragment fragment;
    /**
     * Set to false on the first onStart so the overlays appear once per activity instance, even
     * though onStart runs again each time the screen returns to the foreground.
     */
    private boolean isfirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isfirst) {
            isfirst = false;
            doTemplate();
        }
    }

    private void doTemplate() {
        final View closeView = getWindow().getDecorView().findViewById(R.id.btn_close_cast);
        final View sendView = getWindow().getDecorView().findViewById(R.id.iv_send_message);
        // Views have no size until laid out, so the first overlay waits for a global layout pass
        // instead of reading the close view's bounds here.
        ViewTreeObserver vto = closeView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so later layout passes do not show the overlay again.
                closeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int height = closeView.getHeight();
                int width = closeView.getWidth();
                int[] location = new int[2];
                closeView.getLocationOnScreen(location);
                int left = location[0];
                // The top is twice DpUtils.dp2px(15) plus 10, not the view's screen y; if dp2px
                // returns 30, the top is 70.
                TemplatePopup.show(HrFaceTeleCastPlayerActivity.this,
                        11, closeView, left,
                        DpUtils.dp2px(HrFaceTeleCastPlayerActivity.this, 15) * 2 + 10, width, height,
                        R.layout.v3_tenplate_hr_player_cast);
            }
        });


        // The second overlay, for the send-message view, is shown from an onReady callback
        // registered through setCallback rather than directly, and it uses that view's screen x
        // and y.
        new TemplatePopup().setCallback(new TemplatePopup.TemplatePopupCallback() {
            @Override
            public void onReady() {
                int height = sendView.getHeight();
                int width = sendView.getWidth();
                int[] location = new int[2];
                sendView.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                TemplatePopup.show(HrFaceTeleCastPlayerActivity.this,
                        12, sendView, left,
                        top, width,
                        height, R.layout.v3_tenplate_send_message);
            }
        });

    }


    @Override
    protected void initData(Intent intent) {
        // The launch extra key is lowercase "roomid", while the stored param is "roomId", which is
        // the key the fragment reads.
        String roomId = intent.getStringExtra("roomid");
        String webcastId = intent.getStringExtra("webcastId");
        String nimAccid = intent.getStringExtra("nimAccid");
        String rtmpPullUrl = intent.getStringExtra("rtmpPullUrl");
        String teamId = intent.getStringExtra("teamId");
        String webcastTitle = intent.getStringExtra("webcastTitle");
        String liveType = intent.getStringExtra("liveType");

        // pert is stored as an int that defaults to 0 when the extra is absent; the other values
        // are strings and are null when absent.
        storeParam("pert", intent.getIntExtra("pert", 0));
        storeParam("roomId", roomId);
        storeParam("webcastId", webcastId);
        storeParam("nimAccid", nimAccid);
        storeParam("rtmpPullUrl", rtmpPullUrl);
        storeParam("teamId", teamId);
        storeParam("webcastTitle", webcastTitle);
        storeParam("liveType", liveType);
    }

    @Override
    protected void initHeadWidget() {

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
    protected void initMainWidget() {

        fragment = new HrFaceTeleCastPlayerFragment();

        replaceFragment(ContainerId.MAIN, fragment);
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode, event);
    }
}
