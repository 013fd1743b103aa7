/*
 * Keeps a cast room's chat as lines of text behind an ArrayAdapter. Incoming room messages and the
 * user's own sent messages both go through add, which drops empty or control texts, puts the
 * sender's name first, refreshes the list and scrolls to its end. onDestroy empties the lines.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.holder;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.castholder.BaseCastHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The chat of a cast room: the members' texts under their names, the latest at the bottom. The
 * room's control messages (marked ChatRoomRequestProtocol) are not shown.
 */
public class CastChatHolder {

	private final List<String> lines = new ArrayList<String>();
	private final ArrayAdapter<String> adapter;
	private final ListView listView;

	public CastChatHolder(Container container, View view, BaseCastHolder castHolder) {
		listView = (ListView) view.findViewById(R.id.lv_cast_chat);
		// The adapter is built over lines itself, so the list updates by adding to lines and
		// calling notifyDataSetChanged.
		adapter = new ArrayAdapter<String>(container.activity, android.R.layout.simple_list_item_1, lines);
		listView.setAdapter(adapter);
	}

	public void onIncomingMessages(List<ChatRoomMessage> messages) {
		for (ChatRoomMessage message : messages) {
			add(message);
		}
	}

	public void onMsgSend(IMMessage message) {
		add(message);
	}

	private void add(IMMessage message) {
		String text = message.getContent();
		if (StringUtils.isEmpty(text) || text.contains("ChatRoomRequestProtocol")) {
			return;
		}
		// Only room messages carry the remote extension. For a sent IMMessage, or one without
		// yzUserNickName, the name comes from the NIM user cache by the sender's account.
		Map<String, Object> sender = message instanceof ChatRoomMessage ? ((ChatRoomMessage) message).getRemoteExtension() : null;
		String name = sender != null && sender.get("yzUserNickName") != null ? ValueConverter.asString(sender.get("yzUserNickName"))
				: NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount());
		// Each line is the name, a full-width colon, then the text, as in sender：hello.
		lines.add(name + "：" + text);
		adapter.notifyDataSetChanged();
		scrollToBottom();
	}

	public void scrollToBottom() {
		// Selecting the last index, count minus one, brings the newest line into view: with 5
		// lines it selects index 4.
		listView.setSelection(adapter.getCount() - 1);
	}

	public void onResume() {
		scrollToBottom();
	}

	public void onPause() {
	}

	public void onDestroy() {
		lines.clear();
		adapter.notifyDataSetChanged();
	}
}
