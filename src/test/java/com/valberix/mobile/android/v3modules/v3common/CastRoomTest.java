/*
 * Robolectric tests of live cast rooms built on the NIM chat room SDK, played out between the app
 * and other users' phones. enterAs logs another account in through NimUIKit and enters a room with
 * extension pairs. It also registers ear to collect each received message's content into heard,
 * logs the app's own account back in and returns the entry result code. sendAs sends a text as
 * another account and switches back the same way. Control messages are JSON strings with a "type"
 * field, built by control and searched in heard by heardType. The tests cover HR and talent casts,
 * watching, chat, control messages, the creator's actions on viewers, and rooms that fail to open
 * or close.
 */
package com.valberix.mobile.android.v3modules.v3common;

import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceStandIn;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.castholder.BaseCastHolder;
import com.valberix.mobile.android.v3modules.v3common.videoTalk.activity.AVChatActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceCastFinishActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTeleCastPlayerActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastFinishActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CastRoomTest {

	private AppDriver driver;
	/** What the other phone in the room heard. */
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Appends the content of every received message in order; it is registered in enterAs, so
	 * heard stays empty until the first enterAs.
	 */
	private final Observer<List<ChatRoomMessage>> ear = new Observer<List<ChatRoomMessage>>() {
		@Override
		public void onEvent(List<ChatRoomMessage> messages) {
			for (ChatRoomMessage message : messages) {
				heard.add(message.getContent());
			}
		}
	};

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	private static ChatRoomService rooms() {
		return NIMClient.getService(ChatRoomService.class);
	}

	/** Another user's phone enters the room (and listens); the app's account logs back in. */
	private int enterAs(String account, String name, String roomId, Object... extension) {
		NimUIKit.login(account, name, null);
		EnterChatRoomData data = new EnterChatRoomData(roomId);
		Map<String, Object> ext = new HashMap<String, Object>();
		// Extension is read as key/value pairs: even index is the key cast to String, the next
		// item its value. For example ("userType", 0, "userId", "u200") gives {userType=0,
		// userId=u200}.
		for (int i = 0; i < extension.length; i += 2) {
			ext.put((String) extension[i], extension[i + 1]);
		}
		data.setExtension(ext);
		// A one-element array lets the callback write the code; enterAs returns code[0], which
		// stays 0 unless the callback ran before setCallback returned. Codes used here: 200
		// entered, 13002 closed room, 13003 blocked member.
		final int[] code = new int[1];
		rooms().enterChatRoom(data).setCallback(new RequestCallbackWrapper<EnterChatRoomResultData>() {
			@Override
			public void onResult(int result, EnterChatRoomResultData value, Throwable e) {
				code[0] = result;
			}
		});
		NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, true);
		MsgServiceStandIn.login(BaseApplication.getYxAccount());
		// follow lets the app's current screen react to the entry before the test goes on.
		driver.follow();
		return code[0];
	}

	private void sendAs(String account, String roomId, String text) {
		MsgServiceStandIn.login(account);
		// The message is sent under the other account; the app's account is restored straight
		// after, and follow lets the app react.
		rooms().sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text), false).setCallback(null);
		MsgServiceStandIn.login(BaseApplication.getYxAccount());
		driver.follow();
	}

	private static String control(String type, String state) {
		// Every control message carries approvingCount "9" and chatRoomApproving 5:
		// control("3","1") makes the viewer show "♥ 5", while a type 7 message without
		// chatRoomApproving makes it show "♥ 9".
		return "{\"type\":\"" + type + "\",\"state\":\"" + state + "\",\"approvingCount\":\"9\",\"chatRoomApproving\":5,"
				+ "\"ChatRoomRequestProtocol\":\"protocol\"}";
	}

	private ChatRoomMember member(String roomId, String account) {
		final List<ChatRoomMember> found = new ArrayList<ChatRoomMember>();
		rooms().fetchRoomMembersByIds(roomId, Arrays.asList(account)).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
			@Override
			public void onResult(int code, List<ChatRoomMember> members, Throwable e) {
				found.addAll(members);
			}
		});
		// Throws if the fetch returned no member.
		return found.get(0);
	}

	private boolean heardType(String type) {
		for (String text : heard) {
			// The value is matched with its quotes, so type "7" does not match "17".
			if (text.contains("\"type\":\"" + type + "\"")) {
				return true;
			}
		}
		return false;
	}

	private String startCastAsHr() {
		driver.login("hr1", "hr1pass");
		driver.click("我的");
		driver.click("我要直播");
		driver.type("et_telecast_title", "春招直播");
		driver.click("开始直播");
		// The room id is read from the server's cast record, looked up by the title just typed.
		return driver.server().find("casts", "castTitle", "春招直播").optString("roomId");
	}

	@Test
	public void hrStartsACastAndEndsItWithItsSummary() {
		String roomId = startCastAsHr();
		assertTrue(driver.visibleTexts().contains("王经理\n招人\n春招直播"));
		// 200 means the other phone entered; its userType and userId ride in the extension.
		assertEquals(200, enterAs("yx_u200", "李明", roomId, "userType", 0, "userId", "u200"));
		assertTrue(driver.visibleTexts().contains("1人在看\n李明"));
		driver.click("点赞");
		assertNotNull(driver.find("♥ 1"));
		// A like raises the count on screen and is sent to the room as type 7.
		assertTrue(heardType("7"));
		driver.click("关闭");
		// Cancelling the close dialog keeps the cast running, so no "完成" button appears.
		driver.click("取消");
		assertNull(driver.find("完成"));
		driver.click("关闭");
		driver.click("确定");
		assertTrue(driver.visibleTexts().contains("直播已结束\n王经理\n1人观看"));
		// Ending the cast sends type 6 to the room.
		assertTrue(heardType("6"));
		driver.click("完成");
		assertTrue(driver.current() instanceof HrFaceCastFinishActivity);
		// The server record counts the one like and holds liveType "2" after the end.
		assertEquals("1", driver.server().find("casts", "roomId", roomId).optString("approveCount"));
		assertEquals("2", driver.server().find("casts", "roomId", roomId).optString("liveType"));
		// Once ended, the room refuses new entries with 13002.
		assertEquals(13002, enterAs("yx_u201", "陈静", roomId));
	}

	@Test
	public void aTalentStartsACastOnlyWithItsInviteCode() {
		driver.login("talent1", "talent1pass");
		driver.click("直播");
		driver.click("我要直播");
		driver.click("获取邀请码");
		assertTrue(driver.visibleTexts().contains("QQ:123456789"));
		driver.type("et_telecast_title", "求职直播");
		driver.click("开始直播");
		// No code, a wrong code (ZB8201), then the right one (ZB8200): only the last starts the
		// cast.
		assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
		driver.type("et_invite_code", "ZB8201");
		driver.click("开始直播");
		assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
		driver.type("et_invite_code", "ZB8200");
		driver.click("开始直播");
		assertTrue(driver.visibleTexts().contains("李明\n求职\n求职直播"));
		driver.click("关闭");
		driver.click("确定");
		driver.click("完成");
		assertTrue(driver.current() instanceof TalentFaceCastFinishActivity);
		assertEquals("2", driver.server().find("casts", "castTitle", "求职直播").optString("liveType"));
	}

	@Test
	public void hrWatchesATalentsCastAndReadsTheResume() {
		driver.login("hr1", "hr1pass");
		driver.click("直播");
		driver.click("李明的求职直播");
		assertTrue(driver.current() instanceof HrFaceTeleCastPlayerActivity);
		assertTrue(driver.visibleTexts().contains("李明\n求职\n李明的求职直播"));
		driver.click("看简历");
		assertTrue(driver.current() instanceof HrSeeTalentResumeDetailActivity);
		assertEquals("u200", driver.current().getIntent().getStringExtra("talId"));
		assertTrue(driver.visibleTexts().contains("Java开发工程师"));
	}

	@Test
	public void aTalentWatchesAnHrCastAndOpensAPost() {
		driver.login("talent1", "talent1pass");
		driver.click("直播");
		driver.click("星河科技直播招聘中");
		assertTrue(driver.current() instanceof TalentFaceCastPlayerActivity);
		// The cast list passes pert 33 to the player.
		assertEquals(33, driver.current().getIntent().getIntExtra("pert", 0));
		driver.click("主播");
		assertTrue(driver.visibleTexts().contains("王经理\n已认证企业：星河科技有限公司"));
		driver.click("在招职位");
		driver.click("Java开发工程师  8000-12000  北京");
		assertTrue(driver.current() instanceof HrPostDetailActivity);
	}

	@Test
	public void aViewerChatsAndFollowsTheCreatorsControlMessages() {
		driver.login("talent1", "talent1pass");
		// The creator's phone enters r105 first, so it hears the type-4 message the viewer sends
		// on opening the cast.
		assertEquals(200, enterAs("yx_u100", "王经理", "r105", "userType", 1, "userId", "u100"));
		driver.click("直播");
		driver.click("星河科技直播招聘中");
		assertTrue(heardType("4"));
		driver.click("聊天");
		driver.type("editTextMessage", "大家好");
		driver.click("发送");
		assertTrue(heard.contains("大家好"));
		sendAs("yx_u100", "r105", "欢迎");
		// Chat lines show the sender's name before the text, in sending order.
		assertTrue(driver.visibleTexts().contains("李明：大家好\n王经理：欢迎"));
		sendAs("yx_u100", "r105", control("3", "1"));
		assertNotNull(driver.find("♥ 5"));
		enterAs("yx_u201", "陈静", "r105");
		// Another viewer's type 7 sets the count from approvingCount: 9.
		sendAs("yx_u201", "r105", "{\"type\":\"7\",\"approvingCount\":\"9\",\"ChatRoomRequestProtocol\":\"protocol\"}");
		assertNotNull(driver.find("♥ 9"));
		// Type 6 with state 4 shows the away notice; type 5 with state 1 removes it.
		sendAs("yx_u100", "r105", control("6", "4"));
		assertNotNull(driver.find("主播暂时离开，请稍候"));
		sendAs("yx_u100", "r105", control("5", "1"));
		assertNull(driver.find("主播暂时离开，请稍候"));
		// Kept before the end message, since afterwards the finishing player may no longer be
		// current.
		TalentFaceCastPlayerActivity player = (TalentFaceCastPlayerActivity) driver.current();
		sendAs("yx_u100", "r105", control("6", "2"));
		assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void theCreatorAnswersAViewerCallsAndManagesIt() {
		String roomId = startCastAsHr();
		enterAs("yx_u203", "张伟", roomId, "userType", 0, "userId", "u203", "isAPP", "1");
		// A viewer's type-4 message naming its account makes the creator answer with type 3.
		sendAs("yx_u203", roomId, "{\"type\":\"4\",\"yxUserId\":\"yx_u203\",\"ChatRoomRequestProtocol\":\"protocol\"}");
		assertTrue(heardType("3"));
		driver.click("张伟");
		assertTrue(driver.visibleTexts().contains("张伟\n求职意向：Java开发工程师  本科"));
		driver.click("设为管理员");
		// Making the viewer an admin changes its member type and is sent as type 8.
		assertEquals(MemberType.ADMIN, member(roomId, "yx_u203").getMemberType());
		assertTrue(heardType("8"));
		driver.click("张伟");
		driver.click("视频通话");
		assertTrue(driver.current() instanceof AVChatActivity);
		assertTrue(driver.visibleTexts().contains("张伟\n视频通话中"));
		driver.click("挂断");
		assertTrue(driver.current() instanceof HrFaceTelecastActivity);
		// Hanging up returns to the cast and sends type 5.
		assertTrue(heardType("5"));
		driver.click("张伟");
		driver.click("拉黑");
		assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MemberType.LIMITED, member(roomId, "yx_u203").getMemberType());
		// A blocked member is LIMITED and cannot re-enter: 13003.
		assertEquals(13003, enterAs("yx_u203", "张伟", roomId));
	}

	@Test
	public void theCreatorSharesSetsTheOrderLevelAndSortsTheViewers() {
		String roomId = startCastAsHr();
		// 王芳 enters with pert 0 and 李明 with pert 33, so 王芳 is listed first until "智能匹配人才" sorting
		// puts 李明 ahead.
		enterAs("yx_u202", "王芳", roomId, "userType", 0, "userId", "u202", "pert", 0);
		enterAs("yx_u200", "李明", roomId, "userType", 0, "userId", "u200", "pert", 33);
		driver.click("分享");
		driver.click("微信");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		driver.click("直播设置");
		driver.click("置顶直播");
		// Pinning sets the server record's orderLevel to lev2.
		assertEquals("lev2", driver.server().find("casts", "roomId", roomId).optString("orderLevel"));
		assertTrue(driver.visibleTexts().contains("王芳\n李明"));
		driver.click("排序");
		driver.click("智能匹配人才");
		assertTrue(driver.visibleTexts().contains("李明\n王芳"));
	}

	@Test
	public void aRoomWithoutItsCreatorsRecordStaysOpen() {
		driver.login("hr1", "hr1pass");
		// r900 is opened with empty creator fields, so the player cannot load its creator; it
		// shows the error toast but stays open.
		ChatRoomServiceStandIn.openRoom("r900", "", "", null, null);
		driver.launch(new Intent(RuntimeEnvironment.getApplication(), HrFaceTeleCastPlayerActivity.class).putExtra("roomid", "r900"));
		assertEquals("获取房间创建者信息失败", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.current() instanceof HrFaceTeleCastPlayerActivity);
	}

	@Test
	public void aClosedRoomCantBeEnteredAndCloseNeedsAListener() throws Exception {
		driver.login("hr1", "hr1pass");
		driver.launch(new Intent(RuntimeEnvironment.getApplication(), HrFaceTeleCastPlayerActivity.class).putExtra("roomid", "r107"));
		// r107 refuses entry with 13002, and the player does not stay on top.
		assertEquals("进入房间失败!13002", ShadowToast.getTextOfLatestToast());
		assertFalse(driver.current() instanceof HrFaceTeleCastPlayerActivity);
		driver.launch(new Intent(RuntimeEnvironment.getApplication(), HrFaceTeleCastPlayerActivity.class).putExtra("roomid", "r112"));
		Object fragment = ((HrFaceTeleCastPlayerActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.main_container);
		// The fragment's private holder field is reached by reflection, and its close listener is
		// set to null. Confirming close then does nothing, so the player and its close button
		// remain.
		Field holder = fragment.getClass().getDeclaredField("holder");
		holder.setAccessible(true);
		((BaseCastHolder) holder.get(fragment)).setCloseListener(null);
		driver.click("关闭");
		driver.click("确定");
		assertTrue(driver.current() instanceof HrFaceTeleCastPlayerActivity);
		assertNotNull(driver.current().findViewById(R.id.btn_close_cast));
	}
}
