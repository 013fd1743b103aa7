/*
 * Drives the app's messaging screens under Robolectric: finding a sent group message by search,
 * the notice shown when a search has no hits, a sticker and a hung-up voice call in a chat, and
 * the certified company shown on tapping an HR's name. Tests reach a group chat through
 * openGroupChat and post with say, which types into the chat box and taps send.
 */
package com.valberix.mobile.android.v3modules.v3talentmy;

import android.content.Intent;
import android.widget.ImageView;

import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastForeshowActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.session.activity.MessageSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	/** Joins the group of the first upcoming cast and opens its chat. */
	private void openGroupChat() {
		driver.launch(new Intent(RuntimeEnvironment.getApplication(), TalentFaceCastForeshowActivity.class).putExtra("defaultIndex", 1));
		driver.click("加群");
	}

	private void say(String text) {
		driver.type("et_chat_message", text);
		driver.click("发送");
	}

	@Test
	public void searchMyMessagesAndOpenAResult() {
		driver.login("talent1", "talent1pass");
		openGroupChat();
		say("请问周末面试吗");
		// Two backs leave the chat and then the cast screen that openGroupChat opened, before the
		// My tab is reached.
		driver.back();
		driver.back();
		driver.click("我的");
		driver.click("消息");
		// The chat list entry pairs the group's title with the message just sent.
		assertTrue(driver.visibleTexts().contains("群聊 t100\n请问周末面试吗"));
		driver.click("搜索");
		driver.type("et_search_keyword", "周末");
		driver.click("搜索");
		// A hit names its sender, the same name StartTest finds on talent1's My tab.
		assertTrue(driver.visibleTexts().contains("李明\n请问周末面试吗"));
		driver.click("请问周末面试吗");
		assertTrue(driver.current() instanceof TeamMessageActivity);
		assertTrue(driver.visibleTexts().contains("群聊 t100"));
	}

	@Test
	public void aSearchWithNoHitsSaysSo() {
		driver.login("talent2", "talent2pass");
		driver.launch(MessageSearchActivity.class);
		driver.type("et_search_keyword", "没有这句话");
		driver.click("搜索");
		assertTrue(driver.visibleTexts().contains("没有找到相关消息"));
	}

	@Test
	public void aStickerAndACallRecordShowInTheChat() throws Exception {
		driver.login("talent1", "talent1pass");
		openGroupChat();
		driver.click("贴图");
		driver.click("smile");
		final ImageView sticker = (ImageView) driver.current().findViewById(R.id.message_item_sticker_image);
		assertNotNull(sticker);
		// The sticker picture is checked by waiting for its drawable, not at once after the click.
		driver.waitUntil(() -> sticker.getDrawable() != null);
		driver.click("通话");
		driver.click("语音通话");
		// Hanging up straight after dialling leaves a call record of zero length, which the 00:00
		// check below reads.
		driver.click("挂断");
		assertNotNull(driver.current().findViewById(R.id.message_item_avchat_type_img));
		String texts = driver.visibleTexts();
		assertTrue(texts.contains("00:00"));
		assertFalse(texts.contains("[贴图]"));
	}

	@Test
	public void theTalentSideShowsWhichCompanyAnHrIsCertifiedFor() {
		driver.login("hr1", "hr1pass");
		openGroupChat();
		say("欢迎投递");
		// Clearing user info between logins lets the next account sign in from scratch.
		BaseApplication.clearUserInfo();
		driver.login("hr2", "hr2pass");
		openGroupChat();
		say("也欢迎来我们公司");
		BaseApplication.clearUserInfo();
		driver.login("talent1", "talent1pass");
		openGroupChat();
		// Tapping a sender's name queries which company that HR is certified for and toasts the
		// answer.
		driver.click("王经理");
		assertEquals("已认证企业：e100", ShadowToast.getTextOfLatestToast());
		// Read now, before the next tap makes another request the last one.
		assertEquals("u100", driver.server().lastParams("/mobile/mod205/entp/hrAuthedEntp.do").get("userId"));
		driver.click("赵主管");
		assertEquals("该HR尚未认证企业", ShadowToast.getTextOfLatestToast());
	}
}
