/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): a group's chat as a plain chat screen. The
 * messages live with the IM stand-in (MsgServiceStandIn); the latest are in view, or the anchor
 * message when one is given. Each shows under its sender's name, through the view holder that the
 * app registered for its kind of attachment, or as text. There is no sticker panel or call service
 * here: the stickers are picked from a list, and a call is answered at once and lasts until it is
 * hung up, when its record goes into the chat.
 */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.emoji.StickerManager;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class TeamMessageActivity extends Activity {

	public static final String EXTRA_TID = "tid";
	public static final String EXTRA_ANCHOR = "anchor";
	private final List<IMMessage> messages = new ArrayList<IMMessage>();
	private String tid;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tid = getIntent().getStringExtra(EXTRA_TID);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("群聊 " + tid);
		title.setTextSize(18);
		title.setPadding(24, 24, 24, 24);
		page.addView(title);
		adapter = new BaseAdapter() {
			public int getCount() {
				return messages.size();
			}

			public Object getItem(int position) {
				return messages.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(messages.get(position), parent);
			}
		};
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		LinearLayout inputBar = new LinearLayout(this);
		final EditText input = new EditText(this);
		input.setId(R.id.et_chat_message);
		input.setHint("输入消息");
		inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		addButton(inputBar, "发送", new View.OnClickListener() {
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					send(text, null);
					input.setText("");
				}
			}
		});
		addButton(inputBar, "贴图", new View.OnClickListener() {
			public void onClick(View v) {
				pickSticker();
			}
		});
		addButton(inputBar, "通话", new View.OnClickListener() {
			public void onClick(View v) {
				call();
			}
		});
		page.addView(inputBar);
		setContentView(page);
		messages.addAll(MsgServiceStandIn.query(tid));
		list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		String anchor = getIntent().getStringExtra(EXTRA_ANCHOR);
		list.setSelection(messages.size() - 1);
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getUuid().equals(anchor)) {
				list.setSelection(i);
			}
		}
	}

	private void addButton(LinearLayout bar, String text, View.OnClickListener onClick) {
		Button button = new Button(this);
		button.setText(text);
		button.setMinWidth(0);
		button.setMinimumWidth(0);
		button.setOnClickListener(onClick);
		bar.addView(button);
	}

	private View row(final IMMessage message, ViewGroup parent) {
		boolean received = !message.getFromAccount().equals(NimUIKit.getAccount());
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
		row.setPadding(24, 12, 24, 12);
		TextView sender = new TextView(this);
		sender.setText(TeamDataCache.getInstance().getTeamMemberDisplayName(tid, message.getFromAccount()));
		sender.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (NimUIKit.getSessionCustomization() != null) {
					NimUIKit.getSessionCustomization().onAvatarClicked(TeamMessageActivity.this, message);
				}
			}
		});
		row.addView(sender, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		MsgAttachment attachment = message.getAttachment();
		Class<? extends MsgViewHolderBase> holder = attachment == null ? null : NimUIKit.getMsgItemViewHolder(attachment.getClass());
		if (holder != null) {
			try {
				row.addView(holder.newInstance().getContentView(this, message, row));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		} else {
			TextView text = new TextView(this);
			text.setText(message.getContent());
			text.setPadding(18, 12, 18, 12);
			text.setBackgroundResource(received ? R.color.nim_message_left_bg : R.color.nim_message_right_bg);
			text.setTextColor(getResources().getColor(received ? R.color.text_dark : R.color.white));
			row.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return row;
	}

	private void send(String content, MsgAttachment attachment) {
		messages.add(MsgServiceStandIn.send(tid, content, attachment));
		adapter.notifyDataSetChanged();
	}

	private void pickSticker() {
		final SessionCustomization customization = NimUIKit.getSessionCustomization();
		new AlertDialog.Builder(this).setItems(StickerManager.CHARTLETS, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (customization != null) {
					send("[贴图]", customization.createStickerAttachment(StickerManager.CATALOG, StickerManager.CHARTLETS[which]));
				}
			}
		}).show();
	}

	private void call() {
		final String[] kinds = {"语音通话", "视频通话"};
		new AlertDialog.Builder(this).setItems(kinds, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, final int which) {
				final long start = SystemClock.elapsedRealtime();
				new AlertDialog.Builder(TeamMessageActivity.this).setMessage(kinds[which] + "中").setCancelable(false)
						.setPositiveButton("挂断", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int button) {
								int seconds = (int) ((SystemClock.elapsedRealtime() - start) / 1000);
								AVChatType type = which == 0 ? AVChatType.AUDIO : AVChatType.VIDEO;
								send("[" + kinds[which] + "]", new AVChatAttachment(type, AVChatRecordState.Success, seconds));
							}
						}).show();
			}
		}).show();
	}
}
