/*
 * Stand-in for the NetEase IM SDK (see NIMClient): there is no IM service here, so the messages of
 * the groups live in memory while the app runs, shared by the users who log in on this device. A
 * group's messages reach the accounts that joined it. The app's own attachments are kept as the
 * text they travel as, and turned back into attachments by the app's parser where they are read.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MsgServiceStandIn implements MsgService {

	private static final Map<String, List<IMMessage>> TEAM_MESSAGES = new LinkedHashMap<String, List<IMMessage>>();
	private static final Map<String, Set<String>> TEAM_MEMBERS = new LinkedHashMap<String, Set<String>>();
	private static String account;
	private static MsgAttachmentParser parser;

	/** The account logged in on this device. */
	public static synchronized void login(String loginAccount) {
		account = loginAccount;
	}

	public static synchronized String account() {
		return account;
	}

	/** The logged-in account becomes a member of the group. */
	public static synchronized void join(String tid) {
		if (!TEAM_MEMBERS.containsKey(tid)) {
			TEAM_MEMBERS.put(tid, new HashSet<String>());
		}
		TEAM_MEMBERS.get(tid).add(account);
	}

	/** Sends a message from the logged-in account to the group; attachment may be null. */
	public static synchronized IMMessage send(String tid, String content, MsgAttachment attachment) {
		join(tid);
		if (!TEAM_MESSAGES.containsKey(tid)) {
			TEAM_MESSAGES.put(tid, new ArrayList<IMMessage>());
		}
		boolean own = attachment == null || attachment instanceof AVChatAttachment;
		Message message = new Message(tid, account, content, own ? attachment : null, own ? null : attachment.toJson(true));
		TEAM_MESSAGES.get(tid).add(message);
		return message;
	}

	/** The group's messages, oldest first. */
	public static synchronized List<IMMessage> query(String tid) {
		List<IMMessage> messages = TEAM_MESSAGES.get(tid);
		return messages == null ? new ArrayList<IMMessage>() : new ArrayList<IMMessage>(messages);
	}

	@Override
	public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
		synchronized (MsgServiceStandIn.class) {
			parser = attachmentParser;
		}
	}

	@Override
	public List<IMMessage> searchMessages(String keyword) {
		List<IMMessage> found = new ArrayList<IMMessage>();
		for (String tid : myTeams()) {
			for (IMMessage message : query(tid)) {
				if (keyword.length() > 0 && message.getContent().contains(keyword)) {
					found.add(message);
				}
			}
		}
		return found;
	}

	@Override
	public List<IMMessage> queryLastMessages() {
		List<IMMessage> last = new ArrayList<IMMessage>();
		for (String tid : myTeams()) {
			List<IMMessage> messages = query(tid);
			if (!messages.isEmpty()) {
				last.add(messages.get(messages.size() - 1));
			}
		}
		Collections.sort(last, new Comparator<IMMessage>() {
			public int compare(IMMessage a, IMMessage b) {
				return Long.compare(b.getTime(), a.getTime());
			}
		});
		return last;
	}

	private static synchronized List<String> myTeams() {
		List<String> teams = new ArrayList<String>();
		for (Map.Entry<String, Set<String>> team : TEAM_MEMBERS.entrySet()) {
			if (team.getValue().contains(account)) {
				teams.add(team.getKey());
			}
		}
		return teams;
	}

	private static synchronized MsgAttachment parse(String attach) {
		return parser == null ? null : parser.parse(attach);
	}

	private static class Message implements IMMessage {
		private final String uuid = UUID.randomUUID().toString();
		private final long time = System.currentTimeMillis();
		private final String tid;
		private final String fromAccount;
		private final String content;
		private final MsgAttachment attachment;
		private final String attach;

		Message(String tid, String fromAccount, String content, MsgAttachment attachment, String attach) {
			this.tid = tid;
			this.fromAccount = fromAccount;
			this.content = content;
			this.attachment = attachment;
			this.attach = attach;
		}

		public String getUuid() {
			return uuid;
		}

		public String getSessionId() {
			return tid;
		}

		public SessionTypeEnum getSessionType() {
			return SessionTypeEnum.Team;
		}

		public String getFromAccount() {
			return fromAccount;
		}

		public String getContent() {
			return content;
		}

		public long getTime() {
			return time;
		}

		public MsgStatusEnum getStatus() {
			return MsgStatusEnum.success;
		}

		public MsgAttachment getAttachment() {
			return attach == null ? attachment : parse(attach);
		}
	}
}
