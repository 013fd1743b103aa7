package com.valberix.mobile.android.v3modules.v3talentmy.session;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3talentmy.session.extension.StickerAttachParser;
import com.valberix.mobile.android.v3modules.v3talentmy.session.extension.StickerAttachment;
import com.valberix.mobile.android.v3modules.v3talentmy.session.hrauth.HrAuthQuery;
import com.valberix.mobile.android.v3modules.v3talentmy.session.viewholder.AvChatMessageViewHolder;
import com.valberix.mobile.android.v3modules.v3talentmy.session.viewholder.StickerMessageViewHolder;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Opens the IM chats of the app, and joins the app's message kinds and its user to the IM UI kit.
 */
public class SessionHelper {

	private static final String KEY_USER_ID = "userId";
	private static final String KEY_USER_TYPE = "userType";

	/** Registers the app's message kinds and chat customization; once, when the app starts. */
	public static void init() {
		NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, AvChatMessageViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, StickerMessageViewHolder.class);
		NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new StickerAttachParser());
		NimUIKit.setSessionCustomization(new SessionCustomization() {
			@Override
			public MsgAttachment createStickerAttachment(String catalog, String chartlet) {
				return new StickerAttachment(catalog, chartlet);
			}

			@Override
			public void onAvatarClicked(Context context, IMMessage message) {
				Map<String, Object> profile = NimUserInfoCache.getInstance().getUserExtension(message.getFromAccount());
				if (profile != null && BaseApplication.USER_TYPE_HR.equals(profile.get(KEY_USER_TYPE))) {
					showHrAuthedEntp(context, ValueConverter.asString(profile.get(KEY_USER_ID)));
				}
			}
		});
	}

	/** Logs the app's user in to the IM service, with the name and ids that other users see. */
	public static void login() {
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put(KEY_USER_ID, BaseApplication.userId);
		profile.put(KEY_USER_TYPE, BaseApplication.getUserType());
		NimUIKit.login(BaseApplication.getYxAccount(), BaseApplication.getNickName(), profile);
	}

	/** Opens the chat of an IM group; anchor is a message to show first, or null. */
	public static void startTeamSession(Context context, String tid, IMMessage anchor) {
		NimUIKit.startTeamSession(context, tid, anchor);
	}

	/** Tells which company an HR user is certified for. */
	private static void showHrAuthedEntp(final Context context, final String hrUserId) {
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = new HrAuthQuery(context).queryHrAuthedEntp(hrUserId);
			}

			@Override
			protected void onPostExecute() {
				if (result == null) {
					ToastUtils.show(context, "请求数据失败!", Toast.LENGTH_SHORT);
				} else if (ValueConverter.asBoolean(result.get("success"))) {
					ToastUtils.show(context, "已认证企业：" + result.get("entpId"), Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(context, ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
