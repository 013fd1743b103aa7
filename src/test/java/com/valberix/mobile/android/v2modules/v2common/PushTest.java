/*
 * Robolectric tests that drive the app through AppDriver to check which screen a notification
 * payload opens. The payload is a JSON object whose numeric "type" picks the page. Each test gets
 * a fresh driver in setUp. The routes helper closes every activity and clears the stored user,
 * opens the notification and logs in through the login page. It checks the resulting page and a
 * content predicate, then sends the same payload again while the user is logged in and the app is
 * running. Other tests cover unknown types, a push reaching the splash or an open login page,
 * sharing a pushed web page through the ShareSDK WeChat platform, and logout. For logout, the
 * driver's recorded server parameters and hit count are read.
 */
package com.valberix.mobile.android.v2modules.v2common;

import android.app.Activity;

import com.valberix.mobile.android.aframe.activity.AppActivityManager;
import com.valberix.mobile.android.modules.v2postdetail.activity.CompanyDetailActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.AuthSettingsActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostPublishAvtivity;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastForeshowActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import live.yizijob.mobile.android.splash.SplashActivity;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Server path whose recorded parameters and hit count the logout test reads.
	 */
	private static final String LOGOUT = "/mobile/mod200/user/logout.do";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	private Platform wechat() {
		// Looks up the platform registered under Wechat.NAME for the Robolectric application; the
		// tests read its recorded shares and its validity through this object.
		return ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), Wechat.NAME);
	}

	/** Closes every screen: the app no longer runs. */
	private void closeApp() {
		// An empty class array excepts nothing, so every tracked activity is finished; the
		// following assertNull confirms the driver finds no screen left to follow.
		AppActivityManager.getInstance().finishAllExcept(new Class[0]);
		assertNull(driver.follow());
	}

	private boolean shows(String texts) {
		// This is a substring match, and callers pass several texts joined by newlines, so it also
		// checks that those texts appear next to each other and in that order.
		return driver.visibleTexts().contains(texts);
	}

	/**
	 * The push opens its page from a logged-out start (the app closed: the splash, then the login
	 * page, hands it on after login) and again with the user logged in and the app running.
	 */
	private void routes(String account, String payload, Class<?> page, Predicate<Activity> check) {
		// Closing the app and clearing the stored user gives a logged-out cold start, which is why
		// the first openNotification must land on NewUserLoginActivity rather than on the pushed
		// page.
		closeApp();
		BaseApplication.clearUserInfo();
		assertTrue(driver.openNotification(payload) instanceof NewUserLoginActivity);
		driver.type("et_login_account", account);
		// Passwords follow the pattern account plus "pass", e.g. talent1 gives talent1pass, the
		// same form every other test uses.
		driver.type("et_login_password", account + "pass");
		// The payload is the assertion message, so a failure names the type that broke; tapping
		// "登录" must go straight to the pushed page, not to the home.
		assertEquals(payload, page, driver.click("登录").getClass());
		assertTrue(payload, check.test(driver.current()));
		// Second pass: the user is still logged in and the app is running, so the same payload
		// must open the same page class directly.
		assertEquals(payload, page, driver.openNotification(payload).getClass());
		assertTrue(payload, check.test(driver.current()));
	}

	@Test
	public void eachTypeOpensItsPage() {
		// Talent-side types log in as talent1 and the HR-side ones (5, 7, 9, 10) as hr1; each
		// lambda checks what the opened page holds, using the driver state rather than its
		// argument where it calls shows.
		routes("talent1", "{\"type\":0}", AuthSettingsActivity.class, a -> shows("证书审核\n已通过\n视频审核\n审核中\n"));
		routes("talent1", "{\"type\":1,\"title\":\"春招快讯\",\"url\":\"http://app.jobsite.example/news.html\"}", WebActivity.class,
				a -> shows("春招快讯\n分享\n"));
		routes("talent1", "{\"type\":2,\"args\":\"cf1\"}", SchoolActivityDetailActivity.class, a -> shows("2027届春季校园双选会"));
		routes("talent1", "{\"type\":3,\"args\":\"c1\",\"url\":\"http://app.jobsite.example/c1.html\"}", SchoolCourseDetailActivity.class,
				a -> shows("微课详情"));
		// The check presses back, so it proves the list was stacked over the matching home; it
		// also leaves that home on top for the second openNotification.
		routes("talent1", "{\"type\":4}", TalentQiuzhiMsgListActivity.class, a -> driver.back() instanceof TalentLoginedHomeActivity);
		routes("hr1", "{\"type\":5}", HrQiuzhiMsgListActivity.class, a -> driver.back() instanceof HrLoginedHomeActivity);
		// 6 and 7 finish every screen and open the home's first tab
		routes("talent1", "{\"type\":6}", TalentLoginedHomeActivity.class, a -> ((LoginedHomeActivity) a).getCurrentTab() == 0);
		// Nothing lies under the home after type 6, so back closes the app and returns null.
		assertNull(driver.back());
		routes("hr1", "{\"type\":7}", HrLoginedHomeActivity.class, a -> ((LoginedHomeActivity) a).getCurrentTab() == 0);
		assertNull(driver.back());
		routes("talent1", "{\"type\":8}", TalentVideoInterViewerListActivity.class, a -> driver.back() instanceof TalentLoginedHomeActivity);
		routes("hr1", "{\"type\":9}", HrVideoInterViewerListActivity.class, a -> driver.back() instanceof HrLoginedHomeActivity);
		routes("hr1", "{\"type\":10}", HrPostPublishAvtivity.class, a -> shows("添加职位"));
		// Types 12 and 13 open the same activity and differ only in the defaultIndex extra: 12
		// gives 1, 13 gives 0; the default of -1 makes a missing extra fail both checks.
		routes("talent1", "{\"type\":12}", TalentFaceCastForeshowActivity.class, a -> a.getIntent().getIntExtra("defaultIndex", -1) == 1);
		routes("talent1", "{\"type\":13}", TalentFaceCastForeshowActivity.class, a -> a.getIntent().getIntExtra("defaultIndex", -1) == 0);
		routes("talent1", "{\"type\":14,\"args\":\"e100\"}", CompanyDetailActivity.class, a -> shows("企业名称\n星河科技有限公司\n"));
		// Only the page class is checked for type 17; the predicate always passes.
		routes("talent1", "{\"type\":17}", CommonCastOrderActivity.class, a -> true);
	}

	@Test
	public void unknownTypesOpenNothing() {
		// One login, then each payload must leave this same home instance on top: a negative type,
		// the unhandled gaps 11, 15 and 16, and a payload with no type at all.
		Activity home = driver.login("talent1", "talent1pass");
		for (String payload : new String[] {"{\"type\":-1}", "{\"type\":11}", "{\"type\":15}", "{\"type\":16}", "{\"url\":\"http://a.example/\"}"}) {
			assertSame(payload, home, driver.openNotification(payload));
		}
	}

	@Test
	public void theSplashHandsThePushOnOnceTheHomeIsOpen() {
		driver.login("talent1", "talent1pass");
		// The user stays stored after closing, so the push goes through the splash without any
		// login page.
		closeApp();
		assertTrue(driver.openNotification("{\"type\":4}") instanceof TalentQiuzhiMsgListActivity);
		// The message list opens above a home, and that home is the last screen: the second back
		// returns null.
		assertTrue(driver.back() instanceof TalentLoginedHomeActivity);
		assertNull(driver.back());
	}

	@Test
	public void aPushReachingTheLoginPageOpensAfterLogin() {
		Activity login = driver.launch(SplashActivity.class);
		// The push arrives while the splash's flow is showing, and it must produce a new login
		// page instance, not reuse the one already open.
		Activity pushed = driver.openNotification("{\"type\":14,\"args\":\"e100\"}");
		assertTrue(pushed instanceof NewUserLoginActivity && pushed != login);
		driver.type("et_login_account", "talent1");
		driver.type("et_login_password", "talent1pass");
		assertTrue(driver.click("登录") instanceof CompanyDetailActivity);
	}

	@Test
	public void thePushedPageSharesThroughThePanel() {
		driver.login("talent1", "talent1pass");
		driver.openNotification("{\"type\":1,\"title\":\"春招快讯\",\"url\":\"http://app.jobsite.example/news.html\"}");
		driver.click("分享");
		driver.click("微信");
		// The last recorded share is the one just made from the panel; its url and title must
		// equal the values in the payload.
		Platform.ShareParams shared = wechat().getShares().get(wechat().getShares().size() - 1);
		assertEquals("http://app.jobsite.example/news.html", shared.get("url"));
		assertEquals("春招快讯", shared.get("title"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutFromEitherHubEndsAtTheLoginPage() {
		// Both accounts run on one driver, so the final hit count sums the two logouts: 2.
		for (String account : new String[] {"hr1", "talent1"}) {
			driver.login(account, account + "pass");
			// The id and token are saved before logout, because logout clears
			// BaseApplication.userId, and the server request is checked against them.
			String userId = BaseApplication.userId;
			String token = BaseApplication.token;
			// A share is made first so the platform has been used before logout; afterwards
			// isValid must be false.
			wechat().share(new Platform.ShareParams());
			driver.click("我的");
			assertTrue(driver.click("退出登录") instanceof NewUserLoginActivity);
			assertNull(BaseApplication.userId);
			assertFalse(wechat().isValid());
			// the server's session of that user ends
			assertEquals(token, driver.server().lastParams(LOGOUT).get("token"));
			assertEquals(userId, driver.server().lastParams(LOGOUT).get("userId"));
			// The login page is the only screen left.
			assertNull(driver.back());
		}
		assertEquals(2, driver.server().hits(LOGOUT));
	}
}
