/*
 * Robolectric tests of an HR user's circles: listing, adding and deleting circles, and adding and
 * deleting their members. Each test drives the screens through the driver, then checks the visible
 * texts, the latest toast and the server's records and hit counts. What the add button allows
 * depends on the login: hr1 reaches the add screen, hr2's company is unverified and gets a toast
 * instead, and once the token is logged out on the server the same button asks for login.
 */
package com.valberix.mobile.android.modules.hcircle;

import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.modules.hcircle.activity.HrCircleMemberActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HrCircleTest {

	/**
	 * Prefix of the circle endpoints; the action's file name is appended when hits are counted.
	 */
	private static final String CIRCLE = "/mobile/user/circle/";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	@Test
	public void theCircleTabListsMyCircles() {
		driver.login("hr1", "hr1pass");
		driver.click("圈子");
		String texts = driver.visibleTexts();
		// Each row shows the circle name, its date and its member count, one text per line, in
		// list order.
		assertTrue(texts, texts.contains("技术部\n2026-12-01\n2人\n产品部\n2026-12-05\n1人"));
	}

	@Test
	public void anAddedCircleShowsInTheList() {
		driver.login("hr1", "hr1pass");
		driver.click("圈子");
		assertTrue(driver.click("添加") instanceof HrAddCircleActivity);
		driver.type("tv_edit_extraMessage", "市场部");
		// Saving returns to the home screen, where the new circle is listed.
		assertTrue(driver.click("保存") instanceof HrLoginedHomeActivity);
		assertTrue(driver.visibleTexts().contains("市场部\n"));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// No request reaches the permission detail path during the whole add.
		assertEquals(0, driver.server().hits("/mobile/mod106/permis/hrPermisDetail.do"));
	}

	@Test
	public void anUnverifiedCompanyMayNotAddACircle() {
		driver.login("hr2", "hr2pass");
		driver.click("圈子");
		assertTrue(driver.click("添加") instanceof HrLoginedHomeActivity);
		assertEquals("亲,请先上传营业执照和企业视频,并审核通过", ShadowToast.getTextOfLatestToast());
		// The token is dropped only on the server, so the next tap gets the login prompt instead
		// of the verification toast.
		driver.server().logout(BaseApplication.token);
		driver.click("添加");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSwipedCircleIsDeleted() {
		driver.login("hr1", "hr1pass");
		driver.click("圈子");
		driver.swipe("产品部");
		driver.click("删除");
		assertTrue(driver.visibleTexts().contains("删除成功!"));
		assertFalse(driver.visibleTexts().contains("产品部"));
		// The circle is gone from the server's circles list as well, not only from the screen.
		assertEquals(null, driver.server().find("circles", "id", "ci101"));
	}

	@Test
	public void aRowWithoutAnIdSendsNoDelete() throws Exception {
		// A circle row with no id, under u100 so that it lists for hr1; deleting it must send no
		// request and leave the row shown.
		driver.server().list("circles").put(new JSONObject().put("hrUserId", "u100").put("circleName", "无编号"));
		driver.login("hr1", "hr1pass");
		driver.click("圈子");
		driver.swipe("无编号");
		driver.click("删除");
		assertEquals(0, driver.server().hits(CIRCLE + "deleteCircle.json"));
		assertTrue(driver.visibleTexts().contains("无编号"));
	}

	@Test
	public void aCircleOpensOnItsMembers() {
		driver.login("hr1", "hr1pass");
		driver.click("圈子");
		assertTrue(driver.click("技术部") instanceof HrCircleMemberActivity);
		String texts = driver.visibleTexts();
		// The member screen heads with the circle name and an add button, then shows each member's
		// name and account.
		assertTrue(texts, texts.contains("技术部\n添加\n") && texts.contains("孙组长\nlead1\n周总监\nlead2\n"));
	}

	@Test
	public void membersAreAddedAndDeleted() {
		driver.login("hr1", "hr1pass");
		driver.click("圈子");
		driver.click("产品部");
		driver.click("添加");
		driver.type("et_member_name", "吴工");
		driver.type("et_member_account", "wu1");
		// Without a password the save fails on the device: the failure toast shows and no add
		// request reaches the server.
		driver.click("保存");
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, driver.server().hits(CIRCLE + "addCircleUser.json"));
		driver.click("添加");
		driver.type("et_member_name", "吴工");
		driver.type("et_member_account", "wu1");
		driver.type("et_member_password", "wu1pass");
		driver.click("保存");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.visibleTexts().contains("吴工\nwu1\n"));
		assertNotNull(driver.server().find("users", "account", "wu1"));
		driver.swipe("周总监");
		driver.click("删除");
		assertFalse(driver.visibleTexts().contains("周总监"));
		// After one member added and one deleted, three member records remain on the server.
		assertEquals(1, driver.server().list("circleMembers").length() - 2);
	}
}
