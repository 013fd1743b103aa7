/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a friend request's notice. There are no friend
 * requests here, so none is ever sent.
 */
package com.netease.nimlib.sdk.friend.model;

public interface AddFriendNotify {

	enum Event {
		RECV_ADD_FRIEND_DIRECT, RECV_AGREE_ADD_FRIEND, RECV_REJECT_ADD_FRIEND, RECV_ADD_FRIEND_VERIFY_REQUEST
	}

	Event getEvent();
}
