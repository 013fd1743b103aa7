/*
 * Robolectric tests for the growth tab: elite camps, the review web page, articles and campus
 * fairs. setUp logs in as talent1 and opens the tab before every test, so each test starts on the
 * camp section. Tests reach the other sections by tapping their titles, then check screen text,
 * the server's request log, and the WebView's state.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import live.yizijob.mobile.android.R;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrowHomeTest {

	private static final String ROOT = "/mobile/mod205/grow/";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
		driver.login("talent1", "talent1pass");
		driver.click("成长");
	}

	/**
	 * Returns the Robolectric shadow of the current screen's web_view, which exposes the loaded
	 * URL, the JS interfaces and the client.
	 */
	private ShadowWebView webView() {
		return shadowOf((WebView) driver.current().findViewById(R.id.web_view));
	}

	@Test
	public void campsRollTheirLinesAndOpenTheirDetail() {
		// startsWith pins the order: the tab and section titles come first, then the first camp's
		// rolling line.
		assertTrue(driver.visibleTexts().startsWith("成长\n精英集训营\n职场干货\n校园双选会\n《Java后端精英集训营》已有36人报名\n"));
		assertTrue(driver.click("产品经理精英集训营") instanceof TalentgrowelitedetailsActivity);
		assertEquals("ec2", driver.server().lastParams(ROOT + "getEliteCampDetail.do").get("activityId"));
		assertTrue(driver.visibleTexts().contains("产品经理精英集训营\n时间：2027-02-20 至 2027-03-06\n地点：上海市徐汇区漕溪北路88号\n"));
	}

	@Test
	public void aCampKeepsItsTextWhenItsPageIsRecreatedOffline() throws Exception {
		driver.click("产品经理精英集训营");
		driver.serverDown();
		driver.current().recreate();
		driver.follow();
		assertEquals("加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.visibleTexts().contains("地点：上海市徐汇区漕溪北路88号\n"));
	}

	@Test
	public void pullingAtTheEndLoadsCampsUntilThereAreNoMore() {
		// The first tap requests pageNow 2. The second tap makes no further request: the hits stay
		// at 2 (the first load plus page 2), and the load-more text disappears.
		driver.click("上拉加载更多");
		assertEquals("2", driver.server().lastParams(ROOT + "listEliteCamp.do").get("pageNow"));
		driver.click("上拉加载更多");
		assertEquals(2, driver.server().hits(ROOT + "listEliteCamp.do"));
		assertFalse(driver.visibleTexts().contains("上拉加载更多"));
	}

	@Test
	public void theReviewOpensItsWebPageWhichSharesOnlyWhenAsked() {
		// The review loads a fixed URL, with a JsBridge under the name androidIterface and the
		// share icon hidden. Launching WebActivity with isShare "1" shows the share text.
		assertTrue(driver.click("往期回顾") instanceof WebActivity);
		assertEquals("http://app.jobsite.example/mobile/mod205/grow/eliteReview.html", webView().getLastLoadedUrl());
		assertTrue(webView().getJavascriptInterface("androidIterface") instanceof JsBridge);
		assertEquals(View.GONE, driver.current().findViewById(R.id.icon_share).getVisibility());
		driver.launch(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "活动").putExtra("isShare", "1")
				.putExtra("visitURL", "http://app.jobsite.example/a.html"));
		assertTrue(driver.visibleTexts().contains("活动\n分享\n"));
	}

	@Test
	public void theReviewOpensNothingWhenTheCampsCouldNotLoad() throws Exception {
		// With the server down before the camps load, tapping the review does not open a
		// WebActivity.
		driver.serverDown();
		driver.click("精英集训营");
		assertFalse(driver.click("往期回顾") instanceof WebActivity);
	}

	@Test
	public void anArticleOpensInTheBridgedPageThatFollowsItsLinks() {
		driver.click("职场干货");
		assertTrue(driver.click("视频面试的五个准备") instanceof WebActivity);
		assertEquals("http://app.jobsite.example/mobile/mod205/grow/knowledge/k2.html", webView().getLastLoadedUrl());
		assertTrue(webView().getJavascriptInterface("androidIterface") instanceof JsBridge);
		// shouldOverrideUrlLoading returns false for a link, so the WebView loads it itself.
		assertFalse(webView().getWebViewClient().shouldOverrideUrlLoading(null, "http://app.jobsite.example/b.html"));
	}

	@Test
	public void aCampusFairOpensFromItsRowAndItsButton() {
		// A fair opens from its row. Its details button asks for the fair with id cf1.
		driver.click("校园双选会");
		assertTrue(driver.click("互联网专场双选会") instanceof SchoolActivityDetailActivity);
		assertTrue(driver.visibleTexts().contains("地点：上海电机学院大学生活动中心"));
		driver.back();
		driver.click("详情");
		assertEquals("cf1", driver.server().lastParams(ROOT + "getCampusFairDetail.do").get("fairId"));
		assertTrue(driver.visibleTexts().contains("2027届春季校园双选会"));
	}
}
