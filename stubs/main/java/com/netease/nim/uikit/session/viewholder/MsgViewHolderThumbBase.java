/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): the base of the messages that show a picture.
 */
package com.netease.nim.uikit.session.viewholder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {

	/** A picture's largest edge in a chat: half the screen's width. */
	public static int getImageMaxEdge() {
		return ScreenUtil.screenWidth / 2;
	}
}
