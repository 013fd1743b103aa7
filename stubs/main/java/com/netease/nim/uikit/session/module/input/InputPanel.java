/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): the input bar of a chat room, in the view it
 * is given (a field editTextMessage and a button buttonSendMessage): the text typed, or a text
 * handed in, goes out as a text message through the container's proxy. No voice recording here.
 */
package com.netease.nim.uikit.session.module.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;

import java.util.List;

public class InputPanel {

	private Container container;
	private final EditText messageEditText;

	public InputPanel(Container container, View view, List<BaseAction> actions, boolean isTextAudioSwitchShow) {
		this.container = container;
		messageEditText = (EditText) view.findViewById(R.id.editTextMessage);
		view.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = messageEditText.getText().toString().trim();
				if (text.length() > 0 && sendMessage(text, true)) {
					messageEditText.setText("");
				}
			}
		});
	}

	/** The panel now serves this container's chat. */
	public void reload(Container container, Object customization) {
		this.container = container;
	}

	/** Shows the text field, with the keyboard when showKeyboard. */
	public void switchToTextLayout(boolean showKeyboard) {
		messageEditText.requestFocus();
		if (showKeyboard) {
			keyboard().showSoftInput(messageEditText, 0);
		}
	}

	public void collapse(boolean immediately) {
		keyboard().hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
	}

	public boolean isRecording() {
		return false;
	}

	/** Sends a text as a message of the chat; true when the screen sent it. */
	public boolean sendMessage(String text, boolean fromInput) {
		return container.proxy.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text));
	}

	public void onPause() {
		collapse(true);
	}

	private InputMethodManager keyboard() {
		return (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
