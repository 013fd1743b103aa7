/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): a group's chat as a plain chat screen. The
 * messages typed here are kept in memory for the group while the app runs; no IM service carries
 * them.
 */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMessageActivity extends Activity {

	public static final String EXTRA_TID = "tid";
	private static final Map<String, List<String>> MESSAGES = new HashMap<String, List<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tid = getIntent().getStringExtra(EXTRA_TID);
		if (!MESSAGES.containsKey(tid)) {
			MESSAGES.put(tid, new ArrayList<String>());
		}
		final List<String> messages = MESSAGES.get(tid);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("群聊 " + tid);
		title.setTextSize(18);
		title.setPadding(24, 24, 24, 24);
		page.addView(title);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout inputBar = new LinearLayout(this);
		final EditText input = new EditText(this);
		input.setId(com.netease.nim.uikit.R.id.et_chat_message);
		input.setHint("输入消息");
		inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					messages.add("我：" + text);
					adapter.notifyDataSetChanged();
					input.setText("");
				}
			}
		});
		inputBar.addView(send);
		page.addView(inputBar);
		setContentView(page);
	}
}
