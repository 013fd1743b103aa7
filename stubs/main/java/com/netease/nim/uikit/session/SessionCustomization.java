/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): what the app adds to its chat screens.
 */
package com.netease.nim.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class SessionCustomization {

	/** The attachment of a sticker message, of the app's own kind. */
	public abstract MsgAttachment createStickerAttachment(String catalog, String chartlet);

	/** A tap on the sender of a message. */
	public abstract void onAvatarClicked(Context context, IMMessage message);
}
