/*
 * Drives the viewer side of a live broadcast through a FaceTeleCastHolder that owns the player and
 * chat widgets. initWidget creates the holder, starts the chat session for the stored roomId and
 * wires its callbacks. The ConnectionWarning handler enters the room or closes the screen, and
 * entering the room sends a protocol message. The exit callback finishes with result 102, and the
 * close callback returns to TalentFaceCastActivity. Resume, pause, destroy and back-key events are
 * passed on to the holder.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.helper.ConnectionWarning;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.castholder.FaceTeleCastHolder;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastActivity;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 直播观看Fragment
 */

public class TalentFaceCastPlayerFragment extends BaseFrameFragment {

    private FaceTeleCastHolder holder;

    @Override
    protected int getLayout() {
        return R.layout.activity_player;
    }

    @Override
    protected void initWidget(View view) {

        // onResume, onPause and onDestroy use holder with no null check, so they depend on
        // initWidget having run first.
        holder = new FaceTeleCastHolder(this);
        holder.initWidget(view);
        holder.startChatSession(view, getParamStringActivity("roomId"));
        holder.setEnterRoomListener(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                holder.sendProtocolMessageSimple(false,"4",true);
                // startLive runs only when the room's user id equals BaseApplication.userId; any
                // other viewer only sends the message.
                if(holder.getRoomInfo().getUserId().equals(BaseApplication.userId)){
                    holder.startLive();
                }
            }
        });
        holder.setWebCastId(getParamStringActivity("webcastId"));
        // The connection result arrives as a message. what == 1 enters the room.
        // Any other value shows a toast and closes the screen.
        new ConnectionWarning(mFrameActivity).setHandler(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    holder.enterChatRoom(getParamStringActivity("roomId"));
                } else {
                    ToastUtils.show(mFrameActivity, "YX登录失败!", Toast.LENGTH_SHORT);
                    mFrameActivity.finish();
                }
            }
        });
        holder.setExitCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                // Only isSuccess true sets result 102 and finishes. A false result with non-null
                // data, or with null data, does nothing.
                if(isSuccess || data != null){
                    if(isSuccess){
                        mFrameActivity.setResult(102);
                        mFrameActivity.finish();
                    }
                }
            }
        });
        holder.setCloseListener(new ActionCallback() {
            @Override
            public void actCallback(boolean flag, Object data) {
                // Closing the stream opens the talent broadcast screen and ends this viewer
                // screen.
                startActivity(TalentFaceCastActivity.class);
                mFrameActivity.finish();
            }
        });

        holder.setRoomTitle(getParamStringActivity("webcastTitle"));
    }

    /**
     * Always returns false; a back key is only forwarded to the holder, and other keys are
     * ignored.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (holder != null) {
                holder.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The room session is left before the holder is destroyed and before the superclass
        // teardown runs.
        holder.leaveRoomSession();
        holder.onDestroyHolder();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        holder.onResumeHolder();
        super.onResume();
    }

    @Override
    public void onPause() {
        holder.onPauseHolder();
        super.onPause();
    }
}
