/*
 * Drives an HR viewer's live-playback screen through a FaceTeleCastHolder that owns the chat
 * session and the stream. initWidget creates the holder, starts the chat session for the stored
 * roomId and registers its callbacks. The room is entered only when the ConnectionWarning handler
 * receives a message with what == 1. Lifecycle calls and back presses are forwarded to the holder.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.fragment;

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
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 类描述: HR面对面观看直播
 */
public class HrFaceTeleCastPlayerFragment extends BaseFrameFragment {

    private FaceTeleCastHolder holder;

    @Override
    protected int getLayout() {
        return R.layout.activity_player;
    }

    @Override
    protected void initWidget(View parentView) {
        // onResume, onPause and onDestroy dereference holder without a null check, so they depend
        // on initWidget having run first.
        holder = new FaceTeleCastHolder(this);
        holder.initWidget(parentView);
        holder.startChatSession(parentView, getParamStringActivity("roomId"));

        holder.setEnterRoomListener(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                // 设置直播状态为 正在播放 4
                holder.sendProtocolMessageSimple(false, "4", true);
                // This viewer also starts the live stream only when the room owner's userId equals
                // the signed-in BaseApplication.userId.
                if (holder.getRoomInfo().getUserId().equals(BaseApplication.userId)) {
                    holder.startLive();
                }
            }
        });

        holder.setWebCastId(getParamStringActivity("webcastId"));

        // A message with what == 1 enters the room. Any other value shows a failure
        // toast and closes the activity.
        new ConnectionWarning(mFrameActivity).setHandler(new Handler() {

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

        holder.setCloseListener(new ActionCallback() {
            @Override
            public void actCallback(boolean flag, Object data) {
                // Closing from the viewer screen opens the HR start-broadcast screen and finishes
                // this one.
                startActivity(HrFaceTelecastActivity.class);
                mFrameActivity.finish();
            }
        });

        // 成功关闭之后 回调
        holder.setExitCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                if (isSuccess) {
                    // Result code 102 is set only on a successful exit; a failed exit leaves the
                    // activity open.
                    mFrameActivity.setResult(102);
                    mFrameActivity.finish();
                }
            }
        });
         holder.setRoomTitle(getParamStringActivity("webcastTitle"));
    }

    /**
     * Called by the host activity's activityFinish. Back presses go to holder.onBackPressed, and
     * false is always returned.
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
        // The room session is left before the holder is destroyed, and the framework teardown runs
        // after both.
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
