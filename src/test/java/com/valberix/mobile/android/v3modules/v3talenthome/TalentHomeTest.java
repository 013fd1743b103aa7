/*
 * Robolectric tests for the talent home feed, the job expectation, recommended videos, and the
 * talent's video interviews. Feed checks read items from the JobListHolder behind the pull-refresh
 * list. texts() flattens a row's view tree so that labels can be matched. Login lands on the feed,
 * so feed() can be read right after login. mainList() starts loads and refreshes directly, and
 * driver.follow() comes after each one before results are read.
 */
package com.valberix.mobile.android.v3modules.v3talenthome;

import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.v2modules.v2common.utils.HighlightText;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentJobExpectActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewInfoActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewerDemoActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoPlayActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.JobListHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.yizijob.mobile.android.R;
import standin.AppDriver;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalentHomeTest {

	private static final String ROOT = "/mobile/mod205/";
	private static final String EXPECT_POSTS = ROOT + "search/post/listExpectPost.do";
	private static final String RECOM_POSTS = ROOT + "search/post/listRecomPost.do";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	/**
	 * Unwraps the header adapter to the feed's JobListHolder.
	 */
	private JobListHolder feed() {
		ListView list = (ListView) driver.current().findViewById(R.id.lv_pull_refresh);
		return (JobListHolder) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Calls feed() on each pass, so it always reads from the current activity.
	 */
	private List<Object> postIds() {
		List<Object> ids = new ArrayList<Object>();
		for (int i = 0; i < feed().getCount(); i++) {
			ids.add(feed().getItem(i).get("postId"));
		}
		return ids;
	}

	private PullRefreshFragment mainList() {
		return (PullRefreshFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/**
	 * Walks the tree depth first. Each TextView adds its text plus "|", and only ViewGroups
	 * recurse. A row with three tags gives "五险一金|带薪年假|弹性工作|".
	 */
	private String texts(View view) {
		StringBuilder texts = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() + "|" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	@Test
	public void fewExpectedPostsArePaddedWithRecommendedOnesPageByPage() {
		driver.login("talent1", "talent1pass");
		// talent1 has two expected posts, p101 and p100. They are padded with p102 and p110 from
		// recommended page 1. The recommended label first appears at index 2, not at index 1. Load
		// more asks both endpoints for page 2, adds nothing (the count stays 4), and sets hasMore
		// to false.
		assertEquals(Arrays.asList("p101", "p100", "p102", "p110"), postIds());
		assertEquals("1", driver.server().lastParams(RECOM_POSTS).get("pageNow"));
		assertFalse(texts(feed().getView(1, null, null)).contains("为你推荐"));
		assertTrue(texts(feed().getView(2, null, null)).contains("为你推荐"));
		assertTrue(texts(feed().getView(0, null, null)).contains("五险一金|带薪年假|弹性工作"));
		mainList().loadMoreData();
		driver.follow();
		assertEquals("2", driver.server().lastParams(EXPECT_POSTS).get("pageNow"));
		assertEquals("2", driver.server().lastParams(RECOM_POSTS).get("pageNow"));
		assertEquals(4, feed().getCount());
		assertFalse(feed().hasMore());
	}

	@Test
	public void fourExpectedPostsNeedNoPadding() {
		driver.login("talent2", "talent2pass");
		// talent2 has four expected posts, so the recommended endpoint is never hit.
		assertEquals(Arrays.asList("p102", "p101", "p100", "p110"), postIds());
		assertEquals(0, driver.server().hits(RECOM_POSTS));
	}

	@Test
	public void aTappedPostIsMarkedRead() {
		driver.login("talent1", "talent1pass");
		assertTrue(driver.click("产品经理") instanceof HrPostDetailActivity);
		// The tap opens p101's detail page. Back on the feed, the first item's postName is a
		// HighlightText and the second stays a plain string.
		assertEquals("p101", driver.current().getIntent().getStringExtra("postId"));
		driver.back();
		assertTrue(feed().getItem(0).get("postName") instanceof HighlightText);
		assertEquals("Java开发工程师", feed().getItem(1).get("postName"));
	}

	@Test
	public void theFirstPageIsShownFromTheCacheWhenTheServerFails() throws Exception {
		driver.login("talent1", "talent1pass");
		// Page 2 is loaded, then the server goes down and the feed refreshes. Only p101 and p100
		// come back, and the padded posts are not among them.
		mainList().loadMoreData();
		driver.follow();
		driver.serverDown();
		mainList().refreshData();
		driver.follow();
		assertEquals(Arrays.asList("p101", "p100"), postIds());
	}

	@Test
	public void theExpectationIsShownAndSaved() {
		driver.login("talent1", "talent1pass");
		assertTrue(driver.click("求职意向") instanceof TalentJobExpectActivity);
		// (?s) lets .* cross newlines, so the four values only need to appear in this order.
		// Switching the city from 北京 to 上海 and saving leaves the page, stores "021" as u200's
		// expectCity, and reorders the feed.
		assertTrue(driver.visibleTexts().matches("(?s).*全职\n.*技术\n.*北京\n.*5000-8000\n.*"));
		driver.click("北京");
		driver.click("上海");
		assertFalse(driver.click("保存") instanceof TalentJobExpectActivity);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("021", driver.server().find("expects", "userId", "u200").optString("expectCity"));
		assertEquals(Arrays.asList("p110", "p102", "p101", "p100"), postIds());
	}

	@Test
	public void aRecommendedVideoPlays() {
		driver.login("talent1", "talent1pass");
		assertTrue(driver.click("视频 2") instanceof TalentVideoPlayActivity);
		driver.click("播放");
		// The player's VideoView is the first child of the mvp container. The video list request
		// sends userType "0".
		VideoView video = (VideoView) ((ViewGroup) driver.current().findViewById(R.id.mvp)).getChildAt(0);
		assertTrue(shadowOf(video).getVideoPath().endsWith("/media/rv2.mp4"));
		assertEquals("0", driver.server().lastParams(ROOT + "recom/getRecomVideoList.do").get("userType"));
	}

	@Test
	public void videosThatAreNoLongerRecommendedLeaveTheWall() throws Exception {
		driver.login("talent1", "talent1pass");
		// A reply with no data removes the video from the wall after refreshPlaneData.
		driver.server().register(ROOT + "recom/getRecomVideoList.do", r -> StandInServer.ok(null));
		mainList().refreshPlaneData();
		driver.follow();
		assertNull(driver.find("视频 2"));
	}

	@Test
	public void myInterviewsShowTheirStatusAndTimeLeft() {
		driver.login("talent1", "talent1pass");
		driver.click("我的");
		assertTrue(driver.click("视频面试") instanceof TalentVideoInterViewerListActivity);
		String texts = driver.visibleTexts();
		// \d{3,} requires at least three digits of days for the open interview. The expired one
		// shows 0天0小时 and the expired label.
		assertTrue(texts, texts.matches("(?s).*Java开发工程师\n\\d{3,}天\\d+小时结束\n进入面试\n.*产品经理\n0天0小时结束\n已过期\n.*"));
	}

	@Test
	public void anInterviewIsAnsweredViewedAndSubmitted() {
		driver.login("talent1", "talent1pass");
		driver.launch(TalentVideoInterViewerListActivity.class);
		assertTrue(driver.click("Java开发工程师") instanceof TalentVideoInterviewInfoActivity);
		// An answered question opens playback. Submitting returns to the list and sets iv1's state
		// to "3". The list endpoint is hit twice in total.
		assertTrue(driver.click("2. 说说你做过最有挑战的项目（已回答，点击观看）") instanceof TalentVideoPlayActivity);
		driver.back();
		assertTrue(driver.click("提交面试") instanceof TalentVideoInterViewerListActivity);
		assertEquals("提交面试成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3", driver.server().find("videoIviews", "id", "iv1").optString("state"));
		assertEquals(2, driver.server().hits(ROOT + "recruit/getVideoIviewListC.do"));
	}

	@Test
	public void anInterviewPastItsTimeIsRefused() {
		driver.login("talent1", "talent1pass");
		driver.launch(TalentVideoInterViewerListActivity.class);
		driver.click("产品经理");
		assertTrue(driver.visibleTexts(), driver.visibleTexts().contains("3. 你的职业规划是什么（未回答）"));
		// The expired interview stays open on submit and toasts that it has expired.
		assertTrue(driver.click("提交面试") instanceof TalentVideoInterviewInfoActivity);
		assertEquals("面试已过期", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSubmitThatCannotReachTheServerFails() throws Exception {
		driver.login("talent1", "talent1pass");
		driver.launch(TalentVideoInterViewerListActivity.class);
		driver.click("Java开发工程师");
		driver.serverDown();
		// With the server down, submit stays on the page and toasts a failure.
		assertTrue(driver.click("提交面试") instanceof TalentVideoInterviewInfoActivity);
		assertEquals("提交面试失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutInterviewsTheExampleShows() {
		driver.login("talent2", "talent2pass");
		driver.launch(TalentVideoInterViewerListActivity.class);
		assertTrue(driver.click("面试示例") instanceof TalentVideoInterviewerDemoActivity);
		for (int step = 1; step <= 3; step++) {
			// Before each tap the pager must be on page step - 1. The pager can also hold its
			// neighbouring pages, so the loop only taps the child whose text starts with this
			// step's label. Next on step 3 returns to the list.
			ViewPager pager = (ViewPager) driver.current().findViewById(R.id.vp_demo);
			assertEquals(step - 1, pager.getCurrentItem());
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (texts(pager.getChildAt(i)).startsWith("第" + step + "步")) {
					pager.getChildAt(i).findViewById(R.id.tv_demo_next).performClick();
				}
			}
			driver.follow();
		}
		assertTrue(driver.current() instanceof TalentVideoInterViewerListActivity);
	}
}
