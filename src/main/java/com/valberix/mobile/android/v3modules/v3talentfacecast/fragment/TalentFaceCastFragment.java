/*
 * Adapts the shared CommonFaceTeleCastFragment for a talent starting a broadcast. initWidget shows
 * the invite-code link, which opens a contact dialog, and refills the title and invite code that
 * saveCountMsg stored in preferences. getCastServiceMap adds the typed invite code to the request
 * params before CastServiceMapper builds the map. When the broadcast is closed, showCloseWindow
 * shuts down the stream and chat room. It then shows a finish dialog leading to
 * TalentFaceCastFinishActivity, or simply finishes when no room info exists.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.PrefsUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.common.widget.dialog.MessageDialog;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.CastFinishDialog;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastRoomInfo;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.bpo.CastServiceMapper;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastFinishActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 直播视频界面Fragment
 */

public class TalentFaceCastFragment extends CommonFaceTeleCastFragment {


    @Override
    protected void initWidget(View parentView) {
        View tv_get_invite_Code = parentView.findViewById(R.id.tv_get_invite_Code);
        super.initWidget(parentView);
        tv_get_invite_Code.setVisibility(View.VISIBLE);
        tv_get_invite_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.Builder builder = new MessageDialog.Builder(mFrameActivity);
                builder.setMessage("申请邀请码请联系我们的客服");
                builder.setQq("QQ:123456789");
                Dialog dialog = builder.create();
                dialog.show();
            }
        });
        // These keys match the ones saveCountMsg writes. The empty default means the fields stay
        // blank until a broadcast has been started once.
        String title = PrefsUtils.getString(mFrameActivity, "talent_start_cast_title", "");
        String inviteCode = PrefsUtils.getString(mFrameActivity, "talent_cast_start_code", "");
        if(!StringUtils.isEmpty(inviteCode)){
            et_invite_code.setText(inviteCode);
        }
        if(!StringUtils.isEmpty(title)){
            et_telecast_title.setText(title);
        }
    }



    /**
     * data must be the chat room id as a String; the cast throws for any other type. After exiting
     * the room, the holder's room session is left as well.
     */
    protected void clearCache(Object data) {
        NIMClient.getService(ChatRoomService.class).exitChatRoom((String) data);
        holder.leaveRoomSession();
    }

    @Override
    protected void showCloseWindow(Object data) {

        // The steps run in this order: set state, send the protocol message, release resources,
        // exit the chat room, stop the telecast. The message therefore goes out before clearCache
        // leaves the room session.
        holder.setState("2");
        holder.sendProtocolMessageSimple(true,"6",true);
        releaseSourse();
        clearCache(data);
        if (holder != null) {
            holder.stopTelecast();
        }
        // With no room info, the activity closes directly and the finish screen is never opened.
        CastRoomInfo info = holder.getRoomInfo();
        if(info != null){
            // The extras carry the same values the dialog displays. castCount goes into the dialog
            // as text by appending an empty string.
            Intent intent = new Intent();
            intent.putExtra("headImage",info.getHeadImage());
            intent.putExtra("userName",info.getUserName());
            intent.putExtra("castCount",info.getCastCount());
            new CastFinishDialog(mFrameActivity, getView()).setInfo(info.getHeadImage(), info.getUserName(), info.getCastCount() + "").setOnFinishListener(new ActionCallback() {
                @Override
                public void actCallback(boolean isSuccess, Object data) {
                    // The finish screen opens only after the dialog reports finish, and the
                    // broadcast activity closes right after.
                    startActivity(intent.setClass(mFrameActivity, TalentFaceCastFinishActivity.class));
                    mFrameActivity.finish();
                }
            }).show();
        }else{
            mFrameActivity.finish();
        }

    }

    @Override
    protected int getTelecastImageTitle() {
        return R.drawable.icon_face_telecast_findjob;
    }

    @Override
    protected void startSuccess() {

    }

    @Override
    protected void saveCountMsg(String title) {
        PrefsUtils.putString(mFrameActivity, "talent_start_cast_title", title);
        // The invite code is read from the field as it is at save time, not from the request
        // params.
        PrefsUtils.putString(mFrameActivity, "talent_cast_start_code", et_invite_code.getText().toString());
    }

    @Override
    protected Map<String, Object> getCastServiceMap(CastRequestParams params) {
        CastServiceMapper bpo = new CastServiceMapper(mFrameActivity);
        // When params is null, no invite code is added and null is passed on to build.
        if (params != null) {
            params.put("inviteCode", et_invite_code.getText().toString());
        }
        return bpo.build(params);
    }
}
