/*
 * Shows a sticker message as an image. The image view is looked up and width-capped once in
 * inflateContentView, and each bind loads the sticker chosen by the attachment's catalog and
 * chartlet through Universal Image Loader.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.viewholder;

import android.widget.ImageView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.emoji.StickerManager;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.v3modules.v3talentmy.session.extension.StickerAttachment;

import live.yizijob.mobile.android.R;

/**
 * 贴图消息展示ViewHolder
 */
public class StickerMessageViewHolder extends MsgViewHolderBase {

    private ImageView stickerImage;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    protected void inflateContentView() {
        stickerImage = (ImageView) findViewById(R.id.message_item_sticker_image);
        // Caps the width at the same maximum edge the thumbnail base class uses for image
        // messages.
        stickerImage.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
    }

    @Override
    protected void bindContentView() {
        // A null attachment skips the load, so the view keeps whatever image it already had.
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();

        // 下载并显示贴图
        if (attachment != null) {
            // Both the image URI, keyed by catalog and chartlet, and the display options come from
            // StickerManager.
            ImageLoader.getInstance().displayImage(
                    StickerManager.getInstance().getStickerBitmapUri(
                            attachment.getCatalog(), attachment.getChartlet()
                    ),
                    stickerImage,
                    StickerManager.getInstance().getStickerImageOptions(
                            ScreenUtil.dip2px((float)2.1311653E9)
                    )
            );
        }
    }

    /**
     * Both sides return 0 where the base class expects a background resource.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
