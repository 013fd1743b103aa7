/*
 * Checks where the app lands at start and after a login: the login screen with no one signed in,
 * the talent or HR home by account type, and the login screen with a toast on a wrong password or
 * an empty field. login only passes through to the driver. LOGIN is the request path whose hit
 * count shows that an empty field sends no request.
 */
package live.yizijob.mobile.android.splash;

import android.content.Intent;

import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2common.utils.ConfigKeys;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static final String LOGIN = "/mobile/mod200/user/login.do";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	private void login(String account, String password) {
		driver.login(account, password);
	}

	@Test
	public void startWithNobodyLoggedInEndsOnLogin() {
		assertTrue(driver.launch(SplashActivity.class) instanceof NewUserLoginActivity);
	}

	@Test
	public void talentLoginEndsOnTalentHome() {
		login("talent1", "talent1pass");
		assertTrue(driver.current() instanceof TalentLoginedHomeActivity);
		// After a talent login the global user id is set, here to u200.
		assertEquals("u200", BaseApplication.userId);
		driver.click("我的");
		assertTrue(driver.visibleTexts().contains("李明"));
	}

	@Test
	public void hrLoginEndsOnHrHome() {
		login("hr1", "hr1pass");
		assertTrue(driver.current() instanceof HrLoginedHomeActivity);
		// a later start goes straight to the home of the one logged in
		assertTrue(driver.launch(SplashActivity.class) instanceof HrLoginedHomeActivity);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		login("hr1", "wrong");
		assertTrue(driver.current() instanceof NewUserLoginActivity);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// A failed login leaves the user id unset.
		assertNull(BaseApplication.userId);
	}

	@Test
	public void anEmptyFieldSendsNothing() {
		login("hr1", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		login("", "hr1pass");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		// Both empty-field checks stop before any request reaches the login path.
		assertEquals(0, driver.server().hits(LOGIN));
	}

	@Test
	public void focusIndexPicksTheTab() {
		login("hr1", "hr1pass");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HrLoginedHomeActivity.class)
				.putExtra(ConfigKeys.focusIndexKey, ConfigKeys.tabSecond);
		// tabSecond selects tab index 1, since the count starts at 0.
		assertEquals(1, ((LoginedHomeActivity) driver.launch(intent)).getCurrentTab());
	}
}
