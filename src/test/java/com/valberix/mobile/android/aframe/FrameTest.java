/*
 * Robolectric tests of the app's frame layer, run against the driver's server: share info fetched
 * for posts and webcasts, a local value store kept per user, and the option lists loaded into
 * LocalDataManager. A test logs in first where the code under test needs BaseApplication.token.
 * Each test checks what the model returns, and where a request is made also the parameters the
 * server last recorded for its path.
 */
package com.valberix.mobile.android.aframe;

import com.valberix.mobile.android.aframe.model.cache.LocalCacheModel;
import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.common.cache.LocalDataManager;
import com.valberix.mobile.android.common.listener.ActionCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	/**
	 * Path of the share request; the server's recorded parameters are looked up by it to see what
	 * fetchPostShareInfo sent.
	 */
	private static final String SHARE = "/mobile/mod200/share/fetchShareInfo.do";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		// A new driver before each test; the tests below read its server's recorded requests and
		// hit counts.
		driver = AppDriver.start();
	}

	@Test
	public void shareInfoComesFromTheServersRecords() {
		// The login fills BaseApplication.token, which the share request must carry, as the third
		// parameter check shows.
		driver.login("talent1", "talent1pass");
		ShareInfoModel model = new ShareInfoModel(RuntimeEnvironment.getApplication());
		Map<String, Object> share = model.fetchPostShareInfo("p100");
		assertEquals(true, share.get("success"));
		assertEquals("Java开发工程师 - 星河科技有限公司", share.get("title"));
		// The post id is passed through unchanged, and a post share goes out with shareType 01.
		assertEquals("p100", driver.server().lastParams(SHARE).get("postId"));
		assertEquals("01", driver.server().lastParams(SHARE).get("shareType"));
		assertEquals(BaseApplication.token, driver.server().lastParams(SHARE).get("token"));
		// An unknown post still yields a map, with success false and the server's message, rather
		// than null.
		Map<String, Object> missing = model.fetchPostShareInfo("p999");
		assertEquals(false, missing.get("success"));
		assertEquals("分享内容不存在", missing.get("msg"));
	}

	@Test
	public void aCastsShareInfoIsNoneWhenTheRequestFails() {
		driver.login("talent1", "talent1pass");
		ShareInfoModel model = new ShareInfoModel(RuntimeEnvironment.getApplication());
		assertEquals("星河科技直播招聘中", model.fetchWebcastShareInfo("c105").get("title"));
		// Moving the base address under a path the server does not answer makes the request fail,
		// and the webcast fetch then returns null instead of a map.
		System.setProperty(HttpUtil.BASE_ADDRESS_KEY, driver.server().baseAddress() + "/moved");
		assertNull(model.fetchWebcastShareInfo("c105"));
	}

	@Test
	public void theLocalStoreKeepsValuesPerUser() {
		LocalCacheModel store = new LocalCacheModel();
		driver.login("talent1", "talent1pass");
		// The value is kept under the logged-in user: after clearUserInfo, or after a login as
		// another user, the same key reads null.
		store.putValue("expect", "{\"city\":\"010\"}");
		assertEquals("{\"city\":\"010\"}", store.getValue("expect"));
		BaseApplication.clearUserInfo();
		assertNull(store.getValue("expect"));
		driver.login("talent2", "talent2pass");
		assertNull(store.getValue("expect"));
	}

	@Test
	public void theOptionListsLoadAndCallBack() throws Exception {
		final AtomicBoolean called = new AtomicBoolean();
		// The result arrives through the callback, so the test waits on the flag before it reads
		// any of the maps.
		LocalDataManager.loadCache(new ActionCallback() {
			@Override
			public void actCallback(boolean isSucc, Object result) {
				called.set(isSucc);
			}
		});
		driver.waitUntil(called::get);
		assertTrue(BaseApplication.isCacheLoaded());
		assertEquals("面议", LocalDataManager.getSalaryMap().get("01"));
		assertEquals("北京", LocalDataManager.getCityMap().get("010"));
		// The industry class map is nested: industry 01 maps to a map of class codes, and 0101 is
		// looked up inside it.
		assertEquals("软件开发", ((Map<?, ?>) LocalDataManager.getIndustryClassMap().get("01")).get("0101"));
	}
}
