/*
 * Robolectric tests of HR talent management: sending an interview notice, picking its post,
 * pushing a resume or a chance to circle leaders, the three talent lists with paging, and removing
 * a talent. setUp logs in as hr1. Screens are launched straight through open with string extras,
 * and results are checked through toasts, the adapter's row maps and the server's records and last
 * parameters.
 */
package com.valberix.mobile.android.modules.htalentmng;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewNotifyActivity;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewSelectPostActivity;
import com.valberix.mobile.android.modules.htalentmng.activity.PushTalentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;
import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HrTalentMngTest {

	private static final String HR = "/mobile/mod104/hr/";
	private static final String INTERVIEW = "/mobile/hr/interview/addInterview.json";
	private AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.start();
		driver.login("hr1", "hr1pass");
	}

	/** Opens a screen with the extras the resume detail puts. */
	private void open(Class<?> screen, String... extras) {
		// Extras alternate name and value; an odd count throws when the last value is read.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		driver.launch(intent);
	}

	private void openNotice() {
		open(InterviewNotifyActivity.class, "chanceId", "c100", "resumeId", "r200", "postId", "p100", "name", "李明",
				"telentId", "u200", "sendPostName", "Java开发工程师");
	}

	private void fillNotice() {
		driver.type("et_interview_date", "2026-12-20");
		driver.type("et_interview_hour", "14");
		driver.type("et_interview_place", "中关村大街1号");
		driver.type("et_interview_contacts", "王经理");
		driver.type("et_interview_phone", "13800000100");
	}

	@Test
	public void anInterviewNoticeIsSent() throws Exception {
		openNotice();
		assertTrue(driver.visibleTexts().contains("李明的面试通知\nJava开发工程师\n"));
		driver.type("et_interview_phone", "13800000100");
		driver.click("发送面试通知");
		// With only the phone filled, the date check fails first and no notice request is sent.
		assertEquals("请输入面试日期(年-月-日)", ShadowToast.getTextOfLatestToast());
		assertEquals(0, driver.server().hits(INTERVIEW));
		fillNotice();
		driver.click("发送面试通知");
		assertEquals("发送面试通知成功!", ShadowToast.getTextOfLatestToast());
		assertFalse(driver.current() instanceof InterviewNotifyActivity);
		Map<String, String> sent = driver.server().lastParams(INTERVIEW);
		assertEquals("Java开发工程师", sent.get("postName"));
		// The typed date is split into year, month and day parameters with the hour apart; user
		// and resume ids come from the extras.
		assertEquals("2026/12/20/14 u200 r200", sent.get("interviewYear") + "/" + sent.get("interviewMonth") + "/"
				+ sent.get("interviewDay") + "/" + sent.get("interviewHour") + " " + sent.get("userId") + " " + sent.get("resumeid"));
		// Sending also sets the chance's hrInternalState to 2 on the server.
		assertEquals("2", driver.server().find("chances", "chanceId", "c100").optString("hrInternalState"));
	}

	@Test
	public void thePickedPostGoesBackToTheNotice() {
		openNotice();
		assertTrue(driver.click("选择岗位") instanceof InterviewSelectPostActivity);
		assertTrue(driver.visibleTexts().contains("测试实习生\n星河科技有限公司\n"));
		driver.click("产品经理");
		assertTrue(driver.current() instanceof InterviewNotifyActivity);
		// The picked post replaces the post from the extras, and its id goes out with the notice.
		assertTrue(driver.visibleTexts().contains("产品经理\n选择岗位"));
		fillNotice();
		driver.click("发送面试通知");
		assertEquals("产品经理 p101", driver.server().lastParams(INTERVIEW).get("postName") + " " + driver.server().lastParams(INTERVIEW).get("postId"));
	}

	@Test
	public void aResumeIsPushedToCheckedLeaders() {
		open(PushTalentActivity.class, "resumeId", "r201");
		assertTrue(driver.visibleTexts().contains("技术部\n孙组长\n周总监\n产品部\n周总监\n"));
		driver.click("分享");
		// Sharing with no leader checked toasts and stays on the screen.
		assertEquals("请选择推送对象", ShadowToast.getTextOfLatestToast());
		assertTrue(driver.current() instanceof PushTalentActivity);
		driver.click("孙组长");
		driver.click("分享");
		assertEquals("推送成功", ShadowToast.getTextOfLatestToast());
		// Without a chanceId the push goes to searchChancePushLeaders, and a new chance holding
		// the resume is made for the leader.
		assertEquals("u102", driver.server().lastParams(HR + "searchChancePushLeaders.do").get("leaderIds"));
		assertEquals("r201", driver.server().find("chances", "hrUserId", "u102").optString("resumeId"));
	}

	@Test
	public void aChanceIsPutIntoTheCircle() {
		open(PushTalentActivity.class, "chanceId", "c100", "resumeId", "r200");
		driver.click("孙组长");
		driver.click("周总监");
		driver.click("分享");
		assertEquals("推送成功", ShadowToast.getTextOfLatestToast());
		// With a chanceId it goes to comeInCircle instead; the two checked leaders' ids are
		// comma-joined.
		assertEquals("u102,u103", driver.server().lastParams(HR + "comeInCircle.do").get("leaderIds"));
		assertEquals("p100", driver.server().find("chances", "hrUserId", "u103").optString("postId"));
	}

	@Test
	public void aCircleWhoseMembersCannotBeHadShowsEmpty() throws Exception {
		// A member of ci101 with an unreadable addTime makes that circle's members fail to load,
		// so 产品部 shows with nobody under it.
		driver.server().list("circleMembers").put(new JSONObject().put("id", "cm9").put("circleId", "ci101").put("addTime", "bad"));
		open(PushTalentActivity.class, "resumeId", "r201");
		assertTrue(driver.visibleTexts().contains("孙组长\n周总监\n产品部\n"));
		assertFalse(driver.visibleTexts().contains("产品部\n周总监"));
	}

	private ListAdapter rows() {
		return ((ListView) driver.current().findViewById(R.id.lv_pull_refresh)).getAdapter();
	}

	@SuppressWarnings("unchecked")
	private String rowValue(int row, String key) {
		// Item 0 is the head row, so data row n is item n+1; a missing key reads as the text null.
		return String.valueOf(((Map<String, Object>) rows().getItem(row + 1)).get(key));
	}

	@Test
	public void theThreeTalentListsShowTheHrsTalents() {
		driver.click("人才管理");
		assertTrue(driver.visibleTexts().contains("李明\n人才储备\n后端开发\nJava开发工程师\n5000-8000\n北京\n2026-12-11 09:30\n陈静\n"));
		// The row map carries the chance id and the talent id behind the texts shown.
		assertEquals("c107 u200", rowValue(0, "id") + " " + rowValue(0, "telentId"));
		driver.click("面试选人");
		assertTrue(driver.visibleTexts().contains("陈静\n未通知面试\n"));
		assertEquals("张伟 已通知面试 孙组长推荐 5-10年", rowValue(2, "name") + " " + rowValue(2, "postOrStatus") + " " + rowValue(2, "logs") + " " + rowValue(2, "exception"));
		driver.click("待邀请");
		assertTrue(driver.visibleTexts().contains("王芳\n测试实习生\n"));
		assertEquals("c103 u202", rowValue(0, "id") + " " + rowValue(0, "telentId"));
	}

	/** Loads the next page, as scrolling to the end of the list does. */
	private int moreRows() {
		((PullRefreshFragment) ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.main_container)).loadMoreData();
		// Lets the requested page arrive before the adapter is counted.
		driver.settle();
		return rows().getCount();
	}

	@Test
	public void theReserveListPagesThroughTheServer() throws Exception {
		for (int i = 0; i < 12; i++) {
			// Twelve more reserve chances for hr1; i % 9 + 1 keeps the day a single digit, 1 to 9.
			driver.server().list("chances").put(new JSONObject().put("chanceId", "x" + i).put("hrUserId", "u100")
					.put("resumeId", "r202").put("postId", "p102").put("state", "6").put("time", "2026-11-0" + (i % 9 + 1) + " 08:00:00"));
		}
		driver.click("人才管理");
		// Counts include the head and foot rows: 12 is a first page of ten, and 17 adds the five
		// left.
		assertEquals(12, rows().getCount());
		assertEquals(17, moreRows());
		assertEquals(17, moreRows());
		// The third load brings nothing new, and a fourth sends no request at all.
		assertEquals(3, driver.server().hits(HR + "findBackupTalents.do"));
		moreRows();
		assertEquals(3, driver.server().hits(HR + "findBackupTalents.do"));
		driver.server().logout(BaseApplication.token);
		driver.click("点击刷新");
		// After the failed refresh only the head and foot rows remain.
		assertEquals(2, rows().getCount());
	}

	@Test
	public void aSwipedTalentIsRemovedUnlessTheServerRefuses() {
		driver.click("人才管理");
		driver.swipe("陈静");
		driver.click("删除");
		assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(driver.visibleTexts().contains("陈静"));
		assertNull(driver.server().find("chances", "chanceId", "c105"));
		// Removing the chance on the server first makes the next delete fail, though the request
		// is still sent with its chance id.
		driver.server().remove("chances", "chanceId", "c106");
		driver.swipe("张伟");
		driver.click("删除");
		assertEquals("移除失败", ShadowToast.getTextOfLatestToast());
		assertEquals("c106", driver.server().lastParams(HR + "removeChance.do").get("chanceId"));
	}
}
