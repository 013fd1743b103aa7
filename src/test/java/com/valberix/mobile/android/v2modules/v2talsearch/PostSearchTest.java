/*
 * Robolectric tests of post search for a logged-in talent1. setUp empties SearchHistoryService, so
 * every test starts with no history. keyword() reads the keyword last sent to the expected-posts
 * endpoint. The tests cover submitting a query, an empty query, rerunning, deleting and clearing
 * past queries, and opening posts from a hot word or a typed suggestion.
 */
package com.valberix.mobile.android.v2modules.v2talsearch;

import com.valberix.mobile.android.common.bpo.search.SearchHistoryService;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.PostSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostSearchTest {

	private static final String EXPECT_POSTS = "/mobile/mod205/search/post/listExpectPost.do";
	private AppDriver driver;
	private SearchHistoryService history;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
		driver.login("talent1", "talent1pass");
		history = new SearchHistoryService();
		// Cleared so each test starts from an empty history, which the history list assertions
		// depend on.
		history.clearHistory();
	}

	private String keyword() {
		return driver.server().lastParams(EXPECT_POSTS).get("keyword");
	}

	@Test
	public void aSubmittedQueryShowsItsPostsAndAPickedOneEndsTheSearch() {
		// The first "搜索" is on the home and opens the search page; the second, after typing,
		// submits from that page.
		assertTrue(driver.click("搜索") instanceof PostSearchActivity);
		driver.type("et_search_view", "星河");
		assertTrue(driver.click("搜索") instanceof CommonPickPostActivity);
		assertEquals("星河", keyword());
		// A submission queries both the expected and the recommended post endpoints with the same
		// keyword.
		assertEquals("星河", driver.server().lastParams("/mobile/mod205/search/post/listRecomPost.do").get("keyword"));
		String texts = driver.visibleTexts();
		assertTrue(texts, texts.matches("(?s)星河\n.*职位\n推荐\n.*产品经理\n.*Java开发工程师\n.*测试实习生\n.*"));
		assertFalse(texts.contains("课程顾问"));
		// The submitted query becomes the only history entry.
		assertEquals(Arrays.asList("星河"), history.getHistory());
		assertTrue(driver.click("测试实习生") instanceof HrPostDetailActivity);
		// Back from the post detail goes to the home, so picking a post ends the search pages.
		assertTrue(driver.back() instanceof TalentLoginedHomeActivity);
	}

	@Test
	public void anEmptyQueryIsNotSearched() {
		driver.launch(PostSearchActivity.class);
		assertTrue(driver.click("搜索") instanceof PostSearchActivity);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pastQueriesAreRunAgainDeletedAndCleared() {
		history.addHistory("产品");
		history.addHistory("Java");
		driver.launch(PostSearchActivity.class);
		// Entries show newest first: "Java" was added last and is listed above "产品".
		assertTrue(driver.visibleTexts().contains("Java\n删除\n产品\n删除\n"));
		assertTrue(driver.click("产品") instanceof CommonPickPostActivity);
		assertEquals("产品", keyword());
		assertTrue(driver.click("取消") instanceof PostSearchActivity);
		// Rerunning "产品" moves it to the top of the history.
		assertTrue(driver.visibleTexts().contains("产品\n删除\nJava\n删除\n"));
		// The first "删除" found belongs to the top entry, "产品", so only "Java" remains.
		driver.click("删除");
		assertEquals(Arrays.asList("Java"), history.getHistory());
		driver.click("清空");
		// Clearing needs confirmation, and after it the list's rows are gone too.
		driver.click("确定");
		assertTrue(history.getHistory().isEmpty());
		assertFalse(driver.visibleTexts().contains("Java\n删除"));
	}

	@Test
	public void aHotWordOrASuggestionOpensItsPosts() {
		history.addHistory("测试实习");
		driver.launch(PostSearchActivity.class);
		// "Java" is offered before anything is typed, and tapping it searches with that word.
		assertTrue(driver.click("Java") instanceof CommonPickPostActivity);
		assertEquals("Java", keyword());
		assertTrue(driver.click("Java开发工程师") instanceof HrPostDetailActivity);
		assertTrue(driver.back() instanceof TalentLoginedHomeActivity);
		driver.launch(PostSearchActivity.class);
		driver.type("et_search_view", "实习");
		// settle lets pending work finish so suggestions for "实习" appear; while text is present
		// the "热门搜索" section is hidden.
		driver.settle();
		assertFalse(driver.visibleTexts().contains("热门搜索"));
		// The suggestion "测试实习", the entry put in history, is searched as the keyword.
		assertTrue(driver.click("测试实习") instanceof CommonPickPostActivity);
		assertEquals("测试实习", keyword());
	}
}
