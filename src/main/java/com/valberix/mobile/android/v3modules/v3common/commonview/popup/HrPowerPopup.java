/*
 * Builds a bottom sheet of actions on one chat-room member, in steps the caller must order. First
 * set the role flags, isApp and accountId. Then initContent sets the layout and wires the three
 * buttons, setMember and setData fill it, and showPopup shows it. loadData runs loadInfo off the
 * main thread and passes its result to the load callback; subclasses change what is loaded by
 * overriding loadInfo. Button taps act through the NIM chat-room service: call hands accountId to
 * the video-call listener, blacklist marks the member, and admin toggles manager status.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.ActionCallback;
import com.valberix.mobile.android.v3modules.v3talentmy.session.hrauth.HrAuthQuery;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A member of a cast room who is an HR user (userId), for the one who taps it: name and the
 * company the user is certified for; the creator may call the member (when in the app, isApp "1")
 * and make or unmake an admin; the creator and admins may blacklist the member. loadData loads
 * the member's data and hands it (success and info, or msg) to the load callback.
 */
public class HrPowerPopup extends Dialog implements View.OnClickListener {

	protected final Activity activity;
	protected final String userId;
	/**
	 * creator and admin decide, in initContent, whether the blacklist button is shown, so set them
	 * before that call.
	 */
	private boolean creator;
	private boolean admin;
	/**
	 * Compared with "1" in showCreatorOptions to decide whether the call button shows.
	 */
	private String isApp;
	/**
	 * The member's chat-room account, used by every button action and passed on to the call and
	 * admin listeners.
	 */
	private String accountId;
	private ChatRoomMember member;
	private ActionCallback videoCallListener;
	private RequestCallback blacklistCallback;
	private ActionCallback loadCallback;
	private ActionCallback adminChangeListener;

	public HrPowerPopup(Activity activity, View parent, String userId) {
		super(activity);
		this.activity = activity;
		this.userId = userId;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setCreator(boolean creator) {
		this.creator = creator;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public void setIsApp(String isApp) {
		this.isApp = isApp;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setVideoCallListener(ActionCallback listener) {
		videoCallListener = listener;
	}

	public void setBlacklistCallback(RequestCallback callback) {
		blacklistCallback = callback;
	}

	public void setLoadCallback(ActionCallback callback) {
		loadCallback = callback;
	}

	public void setAdminChangeListener(ActionCallback listener) {
		adminChangeListener = listener;
	}

	/** The member's data: success and info, or msg; null when the server gave none. */
	protected Map<String, Object> loadInfo() {
		// A null auth answer makes loadInfo return null, which loadData reports as failure.
		Map<String, Object> auth = new HrAuthQuery(activity).queryHrAuthedEntp(userId);
		if (auth == null) {
			return null;
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("success", true);
		// Once the query has answered, success is always true and only info varies: the certified
		// company's name when the query succeeded, or else the query's own msg.
		data.put("info", ValueConverter.asBoolean(auth.get("success")) ? "已认证企业：" + auth.get("entpName") : auth.get("msg"));
		return data;
	}

	public void loadData() {
		new BackgroundTask() {
			private Map<String, Object> data;

			@Override
			protected void doInBackground() {
				data = loadInfo();
			}

			@Override
			protected void onPostExecute() {
				// loadCallback must be set before loadData runs. Its first argument is false only
				// when loadInfo returned null.
				loadCallback.actCallback(data != null, data);
			}
		}.execute();
	}

	public void initContent() {
		// The layout is set here, not in the constructor, so every findViewById in setData,
		// setMember and the show methods needs initContent to have run first.
		setContentView(R.layout.cast_power_popup);
		findViewById(R.id.btn_power_call).setOnClickListener(this);
		findViewById(R.id.btn_power_black).setOnClickListener(this);
		findViewById(R.id.btn_power_admin).setOnClickListener(this);
		if (creator || admin) {
			showManageOptions();
		}
	}

	public void setData(Map<String, Object> data) {
		((TextView) findViewById(R.id.tv_power_info)).setText(ValueConverter.asString(data.get("info")));
	}

	/**
	 * Also picks the admin button's label from the member's current type, the same test that
	 * onClick uses to choose between granting and revoking.
	 */
	public void setMember(ChatRoomMember chatRoomMember) {
		member = chatRoomMember;
		((TextView) findViewById(R.id.tv_power_name)).setText(member.getNick());
		((TextView) findViewById(R.id.btn_power_admin)).setText(member.getMemberType() == MemberType.ADMIN ? "取消管理员" : "设为管理员");
	}

	/** The creator's options: a call, when the member is in the app, and the admin. */
	public void showCreatorOptions() {
		findViewById(R.id.btn_power_call).setVisibility("1".equals(isApp) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_power_admin).setVisibility(View.VISIBLE);
	}

	public void showManageOptions() {
		findViewById(R.id.btn_power_black).setVisibility(View.VISIBLE);
	}

	public void showPopup() {
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		show();
	}

	public void close() {
		dismiss();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		// Built on every tap, so setMember must have run before any button is pressed.
		MemberOption option = new MemberOption(member.getRoomId(), accountId);
		if (v.getId() == R.id.btn_power_call) {
			// The sheet is closed before the listener runs, so it is gone when the call starts.
			close();
			videoCallListener.actCallback(true, accountId);
		} else if (v.getId() == R.id.btn_power_black) {
			// The result, success or failure, goes to the blacklist callback as it comes, and the
			// sheet stays open.
			NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(true, option).setCallback(blacklistCallback);
		} else if (v.getId() == R.id.btn_power_admin) {
			// add is fixed from the type seen at tap time: a non-admin is promoted and an admin
			// demoted. The admin-change listener then receives add as its flag.
			final boolean add = member.getMemberType() != MemberType.ADMIN;
			NIMClient.getService(ChatRoomService.class).markChatRoomManager(add, option).setCallback(new RequestCallback<ChatRoomMember>() {
				@Override
				public void onSuccess(ChatRoomMember result) {
					close();
					adminChangeListener.actCallback(add, accountId);
				}

				@Override
				public void onFailed(int code) {
					ToastUtils.show(activity, "操作失败", Toast.LENGTH_SHORT);
				}

				@Override
				public void onException(Throwable exception) {
					// An exception shows the same failure toast; onFailed does not read the code
					// 0.
					onFailed(0);
				}
			});
		}
	}
}
