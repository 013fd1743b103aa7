package com.valberix.mobile.android.v3modules.v3talentmy.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.valberix.mobile.android.aframe.util.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app's own attachments, the stickers, from the text they travel as; null for text that
 * is not one.
 */
public class StickerAttachParser implements MsgAttachmentParser {

	@Override
	public MsgAttachment parse(String attach) {
		try {
			JSONObject json = new JSONObject(attach);
			return new StickerAttachment(json.getString(StickerAttachment.KEY_CATALOG), json.getString(StickerAttachment.KEY_CHARTLET));
		} catch (JSONException e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
