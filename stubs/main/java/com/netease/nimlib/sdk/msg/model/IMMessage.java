/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a message of a chat.
 */
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
