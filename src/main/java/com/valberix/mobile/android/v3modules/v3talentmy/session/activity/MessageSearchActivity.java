/*
 * Searches the chat messages stored on the device by a keyword and lists the hits. Each press of
 * search builds a new result adapter. A tap on a result opens that message's group chat, scrolled
 * to the message.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import live.yizijob.mobile.android.R;

/**
 * Searches the messages of the user's chats kept on this device; a tap on a result opens its chat
 * at that message.
 */
public class MessageSearchActivity extends BaseFrameActivity {

	/**
	 * Replaced on every search and read by the click listener; it stays null until the first
	 * search, when the list has no rows to tap.
	 */
	private SearchResultAdapter adapter;

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("搜索消息");
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.message_search);
		final EditText keyword = (EditText) findViewById(R.id.et_search_keyword);
		final ListView list = (ListView) findViewById(R.id.lv_message_list);
		final TextView empty = (TextView) findViewById(R.id.tv_message_empty);
		// The empty view covers the list whenever there are no results; its no-results text is set
		// only after a search.
		list.setEmptyView(empty);
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyword is trimmed, so leading and trailing spaces do not change the search.
				String text = keyword.getText().toString().trim();
				adapter = new SearchResultAdapter(MessageSearchActivity.this, NIMClient.getService(MsgService.class).searchMessages(text));
				// The adapter is given the keyword as well as the results.
				adapter.setKeyword(text);
				list.setAdapter(adapter);
				empty.setText("没有找到相关消息");
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Unlike the pull-refresh lists, this plain list needs no offset: position 0 is
				// result 0.
				IMMessage message = (IMMessage) adapter.getItem(position);
				// The result's session id is opened as a group chat, with the message itself as
				// the anchor.
				SessionHelper.startTeamSession(MessageSearchActivity.this, message.getSessionId(), message);
			}
		});
	}

	@Override
	protected void initBottomWidget() {
	}
}
