/*
 * Renders an audio or video call record in a chat list. inflateContentView looks up the type icon
 * and state label once, and bindContentView fills them for the current message. bindCallType picks
 * left- or right-side artwork and a text colour depending on whether the message was received, and
 * bindCallState writes either the call duration or a no-answer string.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.viewholder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

import live.yizijob.mobile.android.R;

public class AvChatMessageViewHolder extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView stateText;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        stateText = (TextView) findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        // Both helpers cast the attachment to AVChatAttachment, so they run only when one exists;
        // with no attachment, the views keep whatever an earlier bind left there.
        if ( message.getAttachment() != null) {
            bindCallType();
            bindCallState();
        }
    }

    private void bindCallType() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Received messages get left-side icons and grey state text, and sent ones get right-side
        // icons and white text; any type other than AUDIO is drawn with the video icon.
        if(isReceivedMessage()){
            if(attachment.getType() == AVChatType.AUDIO)
                typeImage.setImageResource(R.drawable.avchat_left_type_audio);
            else{
                typeImage.setImageResource(R.drawable.avchat_left_type_video);
            }
            stateText.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_grey_999999));
        }else{
            if(attachment.getType() == AVChatType.AUDIO)
                typeImage.setImageResource(R.drawable.avchat_right_type_audio);
            else{
                typeImage.setImageResource(R.drawable.avchat_right_type_video);
            }
            stateText.setTextColor(Color.WHITE);
        }
    }

    private void bindCallState(){
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Starting empty means states other than the three handled clear the label instead of
        // leaving text from a recycled row. For example, a Success call of 75 seconds shows
        // secToTime(75), while Rejected and Missed share the no-pick-up string.
        String text = "";
        switch (attachment.getState()){
            case Success :
                text = TimeUtil.secToTime(attachment.getDuration());
                break;
            case Rejected:
            case Missed:
                text = context.getString(R.string.avchat_no_pick_up);
                break;
            default:
                break;
        }
        stateText.setText(text);
    }
}
