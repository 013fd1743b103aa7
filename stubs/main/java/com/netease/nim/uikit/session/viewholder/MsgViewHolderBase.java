/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): shows one message in a chat; the app's
 * subclasses, registered for a kind of attachment, give the content's layout and bind it.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

	protected Context context;
	protected IMMessage message;
	private View view;

	protected abstract int getContentResId();

	protected abstract void inflateContentView();

	protected abstract void bindContentView();

	/** The content's view of a received message sits on this background; 0 for none. */
	protected int leftBackground() {
		return R.color.nim_message_left_bg;
	}

	/** The same for a message of one's own. */
	protected int rightBackground() {
		return R.color.nim_message_right_bg;
	}

	protected View findViewById(int id) {
		return view.findViewById(id);
	}

	protected boolean isReceivedMessage() {
		return !message.getFromAccount().equals(NimUIKit.getAccount());
	}

	/** The message's content, inflated and bound. */
	public View getContentView(Context context, IMMessage message, ViewGroup parent) {
		this.context = context;
		this.message = message;
		view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
		inflateContentView();
		bindContentView();
		int background = isReceivedMessage() ? leftBackground() : rightBackground();
		if (background != 0) {
			view.setBackgroundResource(background);
		}
		return view;
	}
}
