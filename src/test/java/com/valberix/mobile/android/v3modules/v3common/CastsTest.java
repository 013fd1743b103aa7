/*
 * Robolectric tests for the cast screens: the order list, the casts tab, the player and the
 * upcoming-cast page. Each test logs in as a fixed account (or stays logged out), then launches an
 * activity or taps through the app with AppDriver. It then checks what the screen shows, along
 * with the server's records, hit counts and last request parameters. The helpers always read the
 * list from the activity that is current at the time of the call, so they must run after the
 * screen that holds the list is in front.
 */
package com.valberix.mobile.android.v3modules.v3common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastTurnPlayerActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastForeshowActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.yizijob.mobile.android.R;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CastsTest {

	/**
	 * Endpoint prefix, joined with an endpoint name for the hits and lastParams lookups.
	 */
	private static final String CAST_VIEW = "/mobile/mod205/castView/";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	/**
	 * Returns the pull-refresh list of the current activity; a screen without it gives null, and
	 * the caller then fails on its first use.
	 */
	private ListView list() {
		return (ListView) driver.current().findViewById(R.id.lv_pull_refresh);
	}

	/**
	 * Counts the wrapped adapter's rows, so header and footer views on the ListView are left out;
	 * the load-more footer is not part of this count.
	 */
	private int listCount() {
		return ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount();
	}

	/** Taps the view with this id in the list row that shows the text. */
	private void clickInRow(String rowText, int id) {
		// Climbs from the matched text to the view whose parent is the AdapterView, which is the
		// row itself. findViewById then searches that row only, not the first match on the whole
		// screen. The text must be shown, because a null from find fails at the first getParent.
		View row = driver.find(rowText);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		row.findViewById(id).performClick();
		driver.follow();
	}

	/**
	 * Uses the same climb as clickInRow but returns the view without tapping it, so tests can read
	 * its state.
	 */
	private View inRow(String rowText, int id) {
		View row = driver.find(rowText);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		return row.findViewById(id);
	}

	/**
	 * defaultIndex picks the list the page opens on: 0 shows the live list (see the last test),
	 * and 1 shows the upcoming casts that the follow tests use.
	 */
	private Intent foreshow(int defaultIndex) {
		return new Intent(RuntimeEnvironment.getApplication(), TalentFaceCastForeshowActivity.class).putExtra("defaultIndex", defaultIndex);
	}

	@Test
	public void myCastOrdersListAndPage() {
		driver.login("hr1", "hr1pass");
		driver.launch(CommonCastOrderActivity.class);
		String texts = driver.visibleTexts();
		assertTrue(texts.contains("＋ 发起直播预约"));
		assertTrue(texts.contains("星河科技福利介绍\n王经理\n审核通过"));
		// The start row is an adapter row, as the empty list's count of 1 shows. So 11 is that row
		// plus ten orders. Tapping the footer requests pageNow 2 and brings the count to 12, and
		// the new row sits at index 11.
		assertEquals(11, listCount());
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list().getAdapter();
		// The footer comes from the outer adapter, at its last position.
		View foot = rows.getView(rows.getCount() - 1, null, list());
		assertEquals("加载更多", ((TextView) foot).getText().toString());
		foot.performClick();
		driver.follow();
		assertEquals(12, listCount());
		assertEquals("2", driver.server().lastParams(CAST_VIEW + "myCastOrders.do").get("pageNow"));
		View last = rows.getWrappedAdapter().getView(11, null, list());
		assertEquals("年终技术分享", ((TextView) last.findViewById(R.id.new_live_item_intro)).getText().toString());
		assertEquals(View.VISIBLE, last.findViewById(R.id.past_due).getVisibility());
	}

	@Test
	public void anEmptyOrderListShowsOnlyTheStartRow() {
		driver.login("talent2", "talent2pass");
		driver.launch(CommonCastOrderActivity.class);
		assertEquals(1, listCount());
		assertTrue(driver.visibleTexts().contains("＋ 发起直播预约"));
		assertNull(driver.find("加载更多"));
	}

	@Test
	public void deleteAnOrderThroughTheActionSheetUnlessTheServerRefuses() {
		driver.login("talent1", "talent1pass");
		driver.launch(CommonCastOrderActivity.class);
		// The first delete succeeds: record c113 and its row are gone. The second is refused. The
		// server's message is shown at some point, and the generic failure toast comes last. c112
		// stays on the server.
		clickInRow("聊聊我的项目经历", R.id.delete_cast_order);
		driver.click("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(driver.server().find("casts", "castId", "c113"));
		assertNull(driver.find("聊聊我的项目经历"));

		clickInRow("李明的求职直播", R.id.delete_cast_order);
		driver.click("删除");
		assertTrue(ShadowToast.showedToast("直播已开始,不能删除"));
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
		assertNotNull(driver.server().find("casts", "castId", "c112"));
	}

	@Test
	public void reserveACastWithATopicPickedFromMyOrders() throws Exception {
		driver.login("hr1", "hr1pass");
		driver.launch(CommonCastOrderActivity.class);
		driver.click("＋ 发起直播预约");
		driver.click("从我的预约中选择主题");
		driver.click("测试开发经验谈");
		driver.type("et_cast_time", "2031-05-01 19:00");
		driver.click("发布直播预告");
		assertTrue(driver.current() instanceof CommonCastOrderActivity);
		assertEquals("直播预告发布成功", ShadowToast.getTextOfLatestToast());
		// The new cast is found by the typed time. It is stored under hr1's user id u100 and
		// appears in the list as under review.
		JSONObject cast = driver.server().find("casts", "pubTime", "2031-05-01 19:00");
		assertEquals("测试开发经验谈", cast.getString("castTitle"));
		assertEquals("u100", cast.getString("userId"));
		assertTrue(driver.visibleTexts().contains("测试开发经验谈\n王经理\n审核中"));
	}

	@Test
	public void aTalentsPreviewGoesToItsOwnEndpointAndARefusalKeepsTheForm() {
		driver.login("talent1", "talent1pass");
		driver.launch(CommonCastOrderActivity.class);
		driver.click("＋ 发起直播预约");
		driver.type("et_cast_time", "2031-05-01 19:00");
		driver.click("发布直播预告");
		// A talent's publish goes to talPublish.do exactly once. The server's refusal message is
		// toasted, and the publish button is still on screen.
		assertEquals(1, driver.server().hits(CAST_VIEW + "talPublish.do"));
		assertEquals("请填写直播主题", ShadowToast.getTextOfLatestToast());
		assertNotNull(driver.find("发布直播预告"));
	}

	@Test
	public void theCastsTabListsLiveCastsAndPlaysARecordedOne() {
		driver.login("talent1", "talent1pass");
		driver.click("直播");
		String texts = driver.visibleTexts();
		assertTrue(texts.contains("星河科技直播招聘中\n王经理\n星河科技有限公司\n36\n人在看"));
		assertTrue(texts.contains("李明的求职直播\n李明\n求职：Java开发工程师"));
		// ListView positions count header views too, so 3 is not simply the fourth data item. This
		// tap opens the replay of c106.
		list().performItemClick(null, 3, 0);
		driver.follow();
		assertTrue(driver.current() instanceof CommonCastTurnPlayerActivity);
		assertTrue(driver.visibleTexts().contains("云服务团队开放日回放\n王经理"));
		VideoView video = (VideoView) driver.current().findViewById(R.id.vv_cast_playback);
		assertEquals("http://video.service.example/cast/c106.mp4", shadowOf(video).getVideoURIString());
	}

	@Test
	public void followAndUnfollowAnUpcomingCast() throws Exception {
		driver.login("talent1", "talent1pass");
		driver.launch(foreshow(1));
		// One upcoming cast already shows the followed mark. Tapping attention on c100 adds a
		// castFollows record, and tapping it again removes the record.
		assertEquals(View.VISIBLE, inRow("Java岗位面对面", R.id.live_foreshow_attentioned).getVisibility());
		clickInRow("星河科技春季招聘宣讲", R.id.attention);
		assertEquals("关注成功,在直播开始前我们会提醒您", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, inRow("星河科技春季招聘宣讲", R.id.live_foreshow_attentioned).getVisibility());
		assertNotNull(driver.server().find("castFollows", "castId", "c100"));
		clickInRow("星河科技春季招聘宣讲", R.id.attention);
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertNull(driver.server().find("castFollows", "castId", "c100"));
	}

	@Test
	public void followingWhenLoggedOutOpensTheLoginPage() {
		// With no login, tapping follow opens the login page and follow.do is never called.
		driver.launch(foreshow(1));
		driver.click("关注");
		assertTrue(driver.current() instanceof NewUserLoginActivity);
		assertEquals(0, driver.server().hits(CAST_VIEW + "follow.do"));
	}

	@Test
	public void joiningACastsGroupOpensItsChat() {
		driver.login("talent1", "talent1pass");
		driver.launch(foreshow(1));
		// Joining the group toasts success and opens the team chat, which shows group t100.
		driver.click("加群");
		assertEquals("加群成功", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.current() instanceof TeamMessageActivity);
		assertTrue(driver.visibleTexts().contains("群聊 t100"));
	}

	@Test
	public void thePushPageIndexPicksTheLiveList() {
		driver.launch(foreshow(0));
		assertTrue(driver.visibleTexts().contains("星河科技直播招聘中"));
		assertFalse(driver.visibleTexts().contains("星河科技春季招聘宣讲"));
	}
}
