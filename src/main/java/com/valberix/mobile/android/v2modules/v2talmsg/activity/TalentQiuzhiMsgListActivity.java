/*
 * Lists the user's IM chats, one row per chat holding its last message, from the IM SDK's
 * MsgService. The list is rebuilt in every onResume, and the chats field keeps the same order as
 * the rows, so a tap at a given position opens that chat as a team session. The head's search icon
 * opens MessageSearchActivity.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;
import com.valberix.mobile.android.v3modules.v3talentmy.session.activity.MessageSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The user's IM chats, the latest first, each with its last message: a tap opens the chat, the
 * head's search the message search.
 */
public class TalentQiuzhiMsgListActivity extends BaseFrameActivity {

	private ListView list;
	/**
	 * Starts empty so that a tap before the first onResume has a list to index. Each onResume
	 * replaces it, and its indexes match the adapter's rows.
	 */
	private List<IMMessage> chats = new ArrayList<IMMessage>();

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_search, View.VISIBLE);
		setTitle(getString(R.string.entry_messages));
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSearch(View v) {
				startActivity(new Intent(TalentQiuzhiMsgListActivity.this, MessageSearchActivity.class));
			}
		});
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.message_list);
		list = (ListView) findViewById(R.id.lv_message_list);
		TextView empty = (TextView) findViewById(R.id.tv_message_empty);
		empty.setText("暂无消息");
		// The "暂无消息" text stands in for the list whenever it has no rows.
		list.setEmptyView(empty);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every chat is opened as a team session by its session id.
				SessionHelper.startTeamSession(TalentQiuzhiMsgListActivity.this, chats.get(position).getSessionId(), null);
			}
		});
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying again on each resume shows new last messages after the user comes back from a
		// chat.
		chats = NIMClient.getService(MsgService.class).queryLastMessages();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (IMMessage last : chats) {
			Map<String, String> row = new HashMap<String, String>();
			// The row label is "群聊" followed by the session id.
			row.put("chat", "群聊 " + last.getSessionId());
			// The second line holds the message content, two spaces, and the formatted time of
			// that message.
			row.put("last", last.getContent() + "  " + TimeUtil.getTimeShowString(last.getTime(), true));
			rows.add(row);
		}
		// A new adapter is set on each resume; simple_list_item_2 maps "chat" and "last" to its
		// two text views.
		list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[] {"chat", "last"},
				new int[] {android.R.id.text1, android.R.id.text2}));
	}
}
