/*
 * Robolectric tests for the HR side: the video-interview hub, one post's interviews, the history,
 * the demo, and the resume manager. The tests read list state from the DataAdapter behind the
 * pull-refresh list, using list() and column(), instead of reading it from the screen. They shape
 * the server's data before login, by choosing a post, editing resumes or registering replacement
 * endpoints, so that the first load already sees that data. mainList() lets a test call
 * loadMoreData or refreshData directly and then follow the result.
 */
package com.valberix.mobile.android.v3modules.v3hrhome;

import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.data.db.dao.ResumeCacheDao;
import com.valberix.mobile.android.v2modules.v2common.utils.HighlightText;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerDemoActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerHistoryListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerPostListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrforResumeIntentionActivity;
import com.valberix.mobile.android.v3modules.v3hrmy.activity.HrResumeManagerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import standin.AppDriver;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HrInterviewTest {

	private static final String ROOT = "/mobile/mod205/";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
	}

	/**
	 * Unwraps the HeaderViewListAdapter, so getCount and getDataList cover data items only.
	 */
	private DataAdapter list() {
		ListView list = (ListView) driver.current().findViewById(R.id.lv_pull_refresh);
		return (DataAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Returns one value per data item, in list order. An item without the key gives null, which is
	 * why the expect_tag check expects null for the first two items.
	 */
	private List<Object> column(String key) {
		List<Object> values = new ArrayList<Object>();
		for (Map<String, Object> item : list().getDataList()) {
			values.add(item.get(key));
		}
		return values;
	}

	/**
	 * String.valueOf turns a null text into "null" instead of throwing.
	 */
	private String text(int id) {
		return String.valueOf(((TextView) driver.current().findViewById(id)).getText());
	}

	/**
	 * Returns the list fragment in main_container, so tests can start a load or refresh without
	 * scrolling.
	 */
	private PullRefreshFragment mainList() {
		return (PullRefreshFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/**
	 * Appends the same kind of customPosts record that picking a post in the UI creates (see the
	 * lookup by hrUserId u100 below). It must run before launch so that the first load uses the
	 * chosen post.
	 */
	private void choosePost(String hrUserId, String postId) throws Exception {
		driver.server().list("customPosts").put(new JSONObject().put("hrUserId", hrUserId).put("postId", postId));
	}

	@Test
	public void theHubOpensThePostsWithInterviewsAndTheHeadOpensTheResumes() {
		driver.login("hr1", "hr1pass");
		driver.click("我的");
		// driver.click returns the activity that is current after the tap, so instanceof checks
		// where the tap led.
		assertTrue(driver.click("视频面试") instanceof HrVideoInterViewerListActivity);
		assertEquals(Arrays.asList("Java开发工程师", "测试实习生"), column("postName"));
		// The head count of 2 equals the two per-post counts of 1.
		assertEquals(Arrays.asList("1", "1"), column("procVideoSum"));
		assertEquals("待处理视频面试: 2", text(R.id.tv_iview_count));
		assertTrue(driver.click("简历管理") instanceof HrResumeManagerActivity);
	}

	@Test
	public void withoutInterviewsThePostListIsEmpty() {
		driver.login("hr2", "hr2pass");
		driver.launch(HrVideoInterViewerListActivity.class);
		// hr2 has no interviews: the adapter is empty, the empty-state image shows, and the head
		// count reads 0.
		assertEquals(0, list().getCount());
		assertEquals(View.VISIBLE, driver.current().findViewById(R.id.iv_null_display).getVisibility());
		assertEquals("待处理视频面试: 0", text(R.id.tv_iview_count));
	}

	@Test
	public void aPostsInterviewsPlayEachAnswerOpenAsPagesAndOneIsMarkedUnsuitable() {
		driver.login("hr1", "hr1pass");
		driver.launch(HrVideoInterViewerListActivity.class);
		assertTrue(driver.click("Java开发工程师") instanceof HrVideoInterviewerPostListActivity);
		assertEquals("Java开发工程师面试者", text(R.id.tv_common_title));
		assertEquals(Arrays.asList("张伟"), column("userName"));
		// Tapping a question changes the title. Tapping the name shows a one-page pager, and back
		// hides it with GONE.
		driver.click("问题2");
		assertEquals("问题2: 说说你做过最有挑战的项目", text(R.id.tv_questuon_title));
		driver.click("张伟");
		ViewPager pager = (ViewPager) driver.current().findViewById(R.id.vp_interviewer);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(1, pager.getAdapter().getCount());
		driver.click("返回");
		assertEquals(View.GONE, pager.getVisibility());
		// The mark sends resume r203 and sets iv11's hrHandleState to "2" on the server, which
		// empties this list. Back on the hub, the Java post is gone and only one post remains.
		driver.click("不合适");
		assertEquals("标记为不合适", ShadowToast.getTextOfLatestToast());
		assertEquals("r203", driver.server().lastParams(ROOT + "hrRecruit/markNO4VIview.do").get("resumeid"));
		assertEquals("2", driver.server().find("videoIviews", "id", "iv11").optString("hrHandleState"));
		assertEquals(0, list().getCount());
		driver.back();
		assertEquals(Arrays.asList("测试实习生"), column("postName"));
	}

	@Test
	public void aMarkTheServerRefusesLeavesTheInterview() throws Exception {
		driver.login("hr1", "hr1pass");
		driver.launch(HrVideoInterViewerListActivity.class);
		driver.click("Java开发工程师");
		// iv11's state is changed on the server after the list has loaded, so the server refuses
		// the mark. The toast carries its message and the row stays.
		driver.server().find("videoIviews", "id", "iv11").put("hrHandleState", "1");
		driver.click("不合适");
		assertEquals("面试不存在或已处理", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list().getCount());
	}

	@Test
	public void theHistoryShowsTheDecidedInterviewsAsPages() {
		driver.login("hr1", "hr1pass");
		driver.launch(HrVideoInterViewerListActivity.class);
		assertTrue(driver.click("历史面试") instanceof HrVideoInterviewerHistoryListActivity);
		assertEquals(1, ((ViewPager) driver.current().findViewById(R.id.vp_interviewer)).getAdapter().getCount());
		assertEquals("刘洋", text(R.id.tv_name));
		// The two leading spaces are part of the text the view shows.
		assertEquals("  产品经理", text(R.id.tv_throw_post));
		driver.click("问题3");
		assertEquals("问题3: 你的职业规划是什么", text(R.id.tv_questuon_title));
	}

	@Test
	public void interviewAnswersWithoutTheirListsFailTheLoad() {
		// ok(null) gives a success reply with no data. Both screens toast the load failure. The
		// list endpoint is then replaced the same way, and the hub's refresh fails too.
		// ShadowToast.reset before each step makes the latest toast come from that step.
		driver.server().register(ROOT + "recruit/videoIviewByPostB.do", r -> StandInServer.ok(null));
		driver.server().register(ROOT + "recruit/historyVideoIviewB.do", r -> StandInServer.ok(null));
		driver.login("hr1", "hr1pass");
		driver.launch(HrVideoInterViewerListActivity.class);
		driver.click("Java开发工程师");
		assertEquals("加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		driver.back();
		ShadowToast.reset();
		driver.click("历史面试");
		assertEquals("加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
		driver.back();
		driver.server().register(ROOT + "recruit/videoIviewListB.do", r -> StandInServer.ok(null));
		ShadowToast.reset();
		driver.click("点击刷新");
		assertEquals("加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theExampleStepsThroughItsPages() {
		driver.login("hr1", "hr1pass");
		driver.launch(HrVideoInterViewerListActivity.class);
		assertTrue(driver.click("面试示例") instanceof HrVideoInterviewerDemoActivity);
		// Each demo page holds its step label and a next button under the same parent. Next on
		// step 3 returns to the hub.
		for (int step = 1; step <= 3; step++) {
			((View) driver.find("第" + step + "步").getParent()).findViewById(R.id.tv_demo_next).performClick();
			driver.follow();
		}
		assertTrue(driver.current() instanceof HrVideoInterViewerListActivity);
	}

	@Test
	public void aChosenPostGivesItsResumesPaddedWithRecommendedOnesAndATappedOneIsRead() {
		driver.login("hr1", "hr1pass");
		driver.launch(HrResumeManagerActivity.class);
		// With no post chosen, the order is r202, r201, r200, r203, r204. After Java开发工程师 (p100)
		// is picked, r201 and r200 come first and have no expect_tag. They are followed by three
		// items with expect_tag0 to expect_tag2, which come from recommended page 1. After opening
		// r201 and going back, its hopePost becomes a HighlightText, while the next item keeps a
		// plain string.
		assertEquals(Arrays.asList("r202", "r201", "r200", "r203", "r204"), column("resumeId"));
		assertTrue(driver.click("选择职位") instanceof HrforResumeIntentionActivity);
		assertTrue(driver.click("Java开发工程师") instanceof HrResumeManagerActivity);
		assertEquals("p100", driver.server().find("customPosts", "hrUserId", "u100").optString("postId"));
		assertEquals("Java开发工程师", text(R.id.right_text_btn));
		assertEquals(Arrays.asList("r201", "r200", "r202", "r203", "r204"), column("resumeId"));
		assertEquals(Arrays.asList(null, null, "expect_tag0", "expect_tag1", "expect_tag2"), column("expect_tag"));
		assertEquals("1", driver.server().lastParams(ROOT + "search/resume/listRecomResume.do").get("pageNow"));
		assertTrue(driver.click("陈静") instanceof TalentDetailActivity);
		assertEquals("r201", driver.current().getIntent().getStringExtra("resumeId"));
		driver.back();
		assertTrue(column("hopePost").get(0) instanceof HighlightText);
		assertEquals("Java开发工程师", column("hopePost").get(1));
	}

	@Test
	public void recommendedResumesFollowAFullPageFromTheirFirstPage() throws Exception {
		// r202 and r203 get the same hopeCity, natureWork and hopeSalary values, and p100 is
		// chosen before login. With that, the first load holds four resumes and never calls the
		// recommended endpoint. loadMoreData then requests recommended page 1 and adds r204 as the
		// fifth item.
		for (String resumeId : new String[] {"r202", "r203"}) {
			driver.server().find("resumes", "resumeId", resumeId).put("hopeCity", "010").put("natureWork", "01").put("hopeSalary", "05");
		}
		choosePost("u100", "p100");
		driver.login("hr1", "hr1pass");
		driver.launch(HrResumeManagerActivity.class);
		assertEquals(4, list().getCount());
		assertNull(driver.server().lastParams(ROOT + "search/resume/listRecomResume.do"));
		mainList().loadMoreData();
		driver.follow();
		assertEquals("1", driver.server().lastParams(ROOT + "search/resume/listRecomResume.do").get("pageNow"));
		assertEquals("r204", list().getDataList().get(4).get("resumeId"));
	}

	@Test
	public void aResumeWithoutTagsStillShows() {
		// The reply has one resume with no talTag field, and the item still gets an empty list for
		// it.
		driver.server().register(ROOT + "search/resume/listExpectResume.do", r -> StandInServer.ok(new JSONObject().put("list",
				new JSONArray().put(new JSONObject().put("resumeId", "r299").put("talId", "u299").put("userName", "赵六")))));
		driver.login("hr1", "hr1pass");
		driver.launch(HrResumeManagerActivity.class);
		assertEquals("r299", column("resumeId").get(0));
		assertEquals(new ArrayList<String>(), column("talTag").get(0));
	}

	@Test
	public void theCachedFirstPageShowsWhenTheServerFails() throws Exception {
		choosePost("u100", "p100");
		driver.login("hr1", "hr1pass");
		driver.launch(HrResumeManagerActivity.class);
		// Records u200 in the resume cache under the logged-in user's id. With the server then
		// down, a refresh shows the cached r201 and r200, and the second one's hopePost is a
		// HighlightText.
		ResumeCacheDao cache = new ResumeCacheDao(driver.current());
		cache.add(cache.getUserId(), "u200");
		cache.close();
		driver.serverDown();
		mainList().refreshData();
		driver.follow();
		assertEquals(Arrays.asList("r201", "r200"), column("resumeId"));
		assertTrue(column("hopePost").get(1) instanceof HighlightText);
	}
}
