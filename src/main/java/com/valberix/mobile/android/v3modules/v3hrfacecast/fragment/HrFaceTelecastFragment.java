/*
 * Specializes the shared broadcast fragment for HR. It supplies the title image and the request
 * map built by CastServiceMapper, and it saves the title under the preference key
 * hr_start_cast_title, which initWidget reads back. showCloseWindow ends a broadcast and leads
 * through a CastFinishDialog to HrFaceCastFinishActivity.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.fragment;

import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.PrefsUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.CastFinishDialog;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastRoomInfo;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceCastFinishActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.bpo.CastServiceMapper;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 *
 *         类描述:HR我要直播
 */
public class HrFaceTelecastFragment extends CommonFaceTeleCastFragment {

    @Override
    protected void showCloseWindow(Object data) {
        // State "2" and protocol message "6" are sent before clearCache exits the chat room and
        // leaves the session.
        holder.setState("2");
        holder.sendProtocolMessageSimple(true, "6", true);
        releaseSourse();
        clearCache(data);

        if (holder != null) {
            holder.stopTelecast();
        }
        // When room info exists, its head image, user name and cast count go both into the dialog
        // and into the intent extras for the finish screen; the dialog gets the cast count as a
        // string. Without room info, the activity just finishes.
        CastRoomInfo info = holder.getRoomInfo();
        if (info != null) {
            Intent intent = new Intent();
            intent.putExtra("headImage", info.getHeadImage());
            intent.putExtra("userName", info.getUserName());
            intent.putExtra("castCount", info.getCastCount());
            new CastFinishDialog(mFrameActivity, getView()).setInfo(info.getHeadImage(),
                    info.getUserName(),
                    info.getCastCount() + "")
                    .setOnFinishListener(new ActionCallback() {
                        @Override
                        public void actCallback(boolean isSuccess, Object data) {
                            // The finish screen opens only when the dialog's finish listener
                            // fires, not when the close is first requested.
                            startActivity(intent.setClass(mFrameActivity, HrFaceCastFinishActivity.class));
                            mFrameActivity.finish();
                        }
                    }).show();
        } else {
            mFrameActivity.finish();
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // 回填标题
        String title = PrefsUtils.getString(mFrameActivity, "hr_start_cast_title", "");
        if (!StringUtils.isEmpty(title)) {
            et_telecast_title.setText(title);
        }
    }

    /**
     * The data passed from showCloseWindow is cast to String and used as the chat room id to exit;
     * any other type fails the cast.
     */
    private void clearCache(Object webcastId) {

        NIMClient.getService(ChatRoomService.class).exitChatRoom((String) webcastId);
        // 清除缓存
        holder.leaveRoomSession();
    }

    @Override
    protected int getTelecastImageTitle() {
        return R.drawable.icon_face_telecast_find_telent;
    }

    @Override
    protected void startSuccess() {

    }

    /**
     * Saves the title so the next initWidget can prefill it.
     */
    @Override
    protected void saveCountMsg(String title) {
        PrefsUtils.putString(mFrameActivity, "hr_start_cast_title", title);
    }

    @Override
    protected Map<String, Object> getCastServiceMap(CastRequestParams map) {
        CastServiceMapper bpo = new CastServiceMapper(mFrameActivity);
        return bpo.build(map);
    }
}
