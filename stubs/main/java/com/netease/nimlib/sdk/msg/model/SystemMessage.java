/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a system message.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

public interface SystemMessage {

	SystemMessageType getType();

	Object getAttachObject();
}
